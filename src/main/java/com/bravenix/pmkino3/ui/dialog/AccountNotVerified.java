/*
 * Shows a dialog telling the user the account is not verified, with a button that asks the server
 * to resend the verification mail. The constructor injects dependencies, inflates and binds the
 * layout, then builds the dialog; create() only hands out that built dialog. A resend request runs
 * through the scheduler transformer and the loading transformer, which toggle the progress bar,
 * and ends in a toast. Touching outside does not close the dialog. Dismissing it clears pending
 * requests and releases the view bindings.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.utils.LibraryUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public final class AccountNotVerified implements MvpView {

    /**
     * Holds every resend request. It is cleared on dismiss so no late result reaches views that
     * are already unbound.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Weak so the dialog does not keep the Context alive; get() can return null once the Context
     * is collected.
     */
    private final WeakReference<Context> weakContext;
    private final MaterialDialog dialog;
    private final Unbinder unbinder;

    private Disposable operation = Disposables.empty();

    @Inject ApiManager apiManager;
    @Inject RxSchedulers schedulers;
    @Inject AuthManager authManager;
    @Inject NetworkManager networkManager;

    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.tv_description) TextView tvDescription;

    public AccountNotVerified(final Context c, @StringRes int stringRes) {
        weakContext = new WeakReference<>(c);

        // Injection must run first, because a resend reads the API, scheduler, auth and network
        // fields.
        App.daggerComponent(c)
            .inject(this);

        final View v = LayoutInflater.from(c)
                                     .inflate(R.layout.dialog_account_notverified, null, false);
        // Binding must come before tvDescription is set below, since that field is null until
        // bound.
        unbinder = ButterKnife.bind(this, v);

        final MaterialDialog.Builder b = DialogsBase.newBuilder(c);
        b.title(R.string.dialog_account_notverified_title);
        b.customView(v, true);
        b.positiveText(R.string.button_ok);
        // Auto-dismiss is off, so OK has to close the dialog itself.
        b.onPositive((dialog, which) -> dialog.dismiss());
        b.neutralText(R.string.button_resend);
        b.onNeutral(this::onResendPressed);
        // With auto-dismiss off, pressing resend leaves the dialog open. Only OK or a successful
        // resend closes it.
        b.autoDismiss(false);
        b.canceledOnTouchOutside(false);
        b.dismissListener(this::performDismiss);
        tvDescription.setText(stringRes);
        dialog = b.build();
    }

    MaterialDialog create() {

        return dialog;
    }

    private void onResendPressed(MaterialDialog dialog, DialogAction action) {
        subscriptions.add(apiManager
            .sendUserVerify()
            .compose(schedulers.applySingle())
            .compose(this.handleLoadingSingle())
            .subscribe(this::resendSuccess, this::resendError)
        );
    }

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
        resendError(throwable);
    }

    private void resendSuccess(Boolean response) {
        dialog.dismiss();
        // The toast text is formatted with the e-mail of the current user held by the auth
        // manager.
        LibraryUtil.longToast(weakContext.get(),
            weakContext.get().getString(R.string.dialog_account_notverified_resend_ok,
                authManager.currentUser().get().getEmail()));
    }

    private void resendError(Throwable throwable) {
        // The message depends only on connectivity at the time of failure, not on the throwable.
        // Offline shows the general no-network text; otherwise it shows the resend error text.
        if (!networkManager.isConnected()) {
            LibraryUtil.longToast(weakContext.get(), R.string.dialog_nonetwork_general);
        } else {
            LibraryUtil.longToast(weakContext.get(), R.string.dialog_account_notverified_resend_error);
        }
    }

    /**
     * Wraps a Single so the progress bar appears when it is subscribed and disappears when it
     * fails.
     */
    public final <T> SingleTransformer<T, T> handleLoadingSingle() {
        return observable -> observable
            .doOnSubscribe(disposable -> showLoading())
            .doOnSuccess(t -> showLoading())
            .doOnError(throwable -> hideLoading());
    }

    private void performDismiss(DialogInterface dialog) {
        // Subscriptions are cleared before unbinding so no callback runs against nulled views.
        // clear() disposes them but leaves the container reusable.
        subscriptions.clear();
        unbinder.unbind();
        operation.dispose();
    }
}
