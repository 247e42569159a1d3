/*
 * Builds a dialog that deletes the current user's account after confirmation, and asks non-guest
 * users for their password first. The constructor injects dependencies, binds the layout, lets a
 * helper chosen by cinema type adjust the views, and builds the dialog that create() returns.
 * Pressing delete chains a password check, the server deletion and the local account removal into
 * one Completable, which runs while the MvpView methods show a progress bar. On success it calls
 * positiveCb, dismisses and shows a toast. On failure it shows an error toast and leaves the
 * dialog open. Dismissal unbinds the views and disposes any deletion still running.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.Credentials;
import com.bravenix.pmkino3.models.exception.LoginCheckException;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Views;

import de.eifelkinopruem.android.R;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import timber.log.Timber;

public final class DeleteAccount implements MvpView {
    final private MaterialDialog dialog;
    private final Unbinder unbinder;

    // views
    @BindView(R.id.tv_login_description) TextView tvDescription;
    @BindView(R.id.et_account_delete) KinoEditText etAccountDelete;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    @Inject
    ApiManager apiManager;

    @Inject
    RxSchedulers schedulers;

    @Inject
    AuthManager authManager;

    @Inject
    CinemaInfoProvider cinemaInfoProvider;

    /**
     * Holds the running deletion so performDismiss can dispose it. It starts empty so that
     * disposing before any press needs no null check.
     */
    private Disposable operation = Disposables.empty();

    private final Action0 positiveCb;
    /**
     * Held weakly so the pending deletion does not keep the context alive. Toasts are skipped once
     * it has been collected.
     */
    private final WeakReference<Context> weakContext;


    public DeleteAccount(Context context, Action0 positiveCb) {
        this.weakContext = new WeakReference<>(context);
        this.positiveCb = positiveCb;

        // Must run before the next line and before ui.setup reads authManager.
        App.daggerComponent(context).inject(this);
        Cinema cinema = cinemaInfoProvider.getCinema().get();

        @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(R.layout.dialog_account_delete, null, false);
        unbinder = ButterKnife.bind(this, v);

        MaterialDialog.Builder builder = DialogsBase.newBuilder(context)
                .title(R.string.dialog_account_delete_title)
                .customView(v, true)
                .positiveText(R.string.button_delete)
                .onPositive(this::onDeletePressed)
                .negativeText(R.string.button_cancel)
                .onNegative((dialog, which) -> dialog.dismiss())
                .autoDismiss(false)
                .canceledOnTouchOutside(true)

                .dismissListener(this::performDismiss);

        // The final ui field is declared further down but assigned here, before build(), so the
        // helper can adjust views first.
        ui = createUIInteractor(cinema);
        ui.setup(this, builder, authManager.currentUser().get());

        dialog = builder.build();
    }

    MaterialDialog create() {
        return dialog;
    }

    /**
     * For a guest the check completes at once. Otherwise it logs in with the stored email and the
     * typed password. The check, the server deletion and the local removal are subscribed in that
     * order, each only after the previous one completes, so a rejected password stops the chain
     * before anything is deleted.
     */
    private void onDeletePressed(MaterialDialog dialog1, DialogAction which) {
        // check the password if the user is not guest
        Completable check = authManager.currentUser().get().isGuest() ?
                // if the user is guest, the completable immediately fires
                Completable.complete() :
                // or check password. if that fails, throw exception
                apiManager.login(Credentials.create(authManager.currentUser().get().getEmail(), etAccountDelete.getText().toString()))
                        .flatMapCompletable(user -> {
                            // A returned id of 0 becomes LoginCheckException so the error handler
                            // can show the password message.
                            if (user.getUserId() == 0) {
                                throw new LoginCheckException();
                            } else {
                                return Completable.complete();
                            }
                        });

        // The user is read once here and used for both the server deletion and the local removal.
        WeakReference<User> user = new WeakReference<>(authManager.currentUser().get());
        Completable deletion =
                // make sure the password is correct
                check.andThen(
                        // delete the api user. if that fails, throws exception
                        apiManager.deleteUser(user.get().getEmail()).toCompletable()
                )
                        // if that worked, delete the local account
                        .andThen(authManager.removeAccount(user.get()).toCompletable());
        // The result is kept in operation so a dismissal can dispose it. The loading transformer
        // shows the progress bar on subscribe and hides it when the chain ends.
        operation = deletion
                .compose(schedulers.applyCompletable())
                .compose(handleLoadingCompletable())
                .subscribe(() -> {
                    positiveCb.call();
                    // Dismissing triggers performDismiss, which unbinds views and disposes
                    // operation. The toast below still runs because it needs only the context.
                    this.dialog.dismiss();
                    Context context = weakContext.get();
                    if (context == null) {
                        return;
                    }
                    LibraryUtil.longToast(context, R.string.dialog_account_delete_success);
                }, throwable -> {
                    Timber.e(throwable);
                    // LoginCheckException means the password was rejected. Any other failure gets
                    // the generic message, and the dialog stays open so the user can try again.
                    int resId = throwable instanceof LoginCheckException ?
                            R.string.dialog_account_delete_error_password :
                            R.string.dialog_account_delete_error;
                    Context context = weakContext.get();
                    if (context == null) {
                        return;
                    }
                    LibraryUtil.longToast(context, resId);
                });
    }

    /**
     * Runs on every dismissal. Disposing operation stops a deletion still in progress from
     * reaching its callbacks.
     */
    private void performDismiss(DialogInterface dialog) {
        unbinder.unbind();
        operation.dispose();
        Timber.w("bindings cleared");
    }


    // mvp ----------------------------------------------------------------------------------------

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * doOnSubscribe shows the progress bar, and completion and error both hide it, so it is hidden
     * whichever way the chain ends.
     */
    public final CompletableTransformer handleLoadingCompletable() {
        return (completable) -> completable
                .doOnSubscribe(disposable -> showLoading())
                .doOnComplete(this::hideLoading)
                .doOnError(throwable -> hideLoading());
    }


    // ui -----------------------------------------------------------------------------------------

    private interface DeleteUI {
        void setup(DeleteAccount login, MaterialDialog.Builder builder, User user);
    }

    private final DeleteUI ui;

    /**
     * Chooses the view setup by cinema type. Only MARS is handled; any other type throws, which
     * makes the constructor fail.
     */
    private DeleteUI createUIInteractor(Cinema cinema) {
        switch (cinema.getType()) {
            case MARS:
                return new MarsDeleteAccountUI();
        }
        throw new RuntimeException("Extend DeleteAccount.createUIInteractor() for cinema type " + cinema.getType());
    }

    public final class MarsDeleteAccountUI implements DeleteUI {

        @Override
        public void setup(DeleteAccount deleteAccount, MaterialDialog.Builder builder, User user) {
            // Guests have no password to check, so the field is hidden for them and shown for
            // everyone else.
            Views.setVisibleOrGoneIf(etAccountDelete, !user.isGuest());
        }
    }
}
