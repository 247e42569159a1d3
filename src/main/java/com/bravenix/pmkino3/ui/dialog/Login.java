/*
 * Runs the login dialog: it injects its services, binds three views from the dialog_login layout,
 * and builds a MaterialDialog whose buttons drive LoginHelper.performLogin. A LoginUI chosen by
 * cinema type adjusts the form and reports whether guest login is allowed. MARS cinemas can toggle
 * between account and guest mode, while KINOHELD cinemas always use an email-only guest form. The
 * dialog stays open until login succeeds or is cancelled, and dismissal unbinds the views and
 * disposes any pending login request.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.LoginHelper;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public final class Login {

    /**
     * Encapsulate certain UI details depending on the cinema type.
     */
    private interface LoginUI {
        /**
         * Configure certain properties on the builder
         */
        void setup(Login facade, MaterialDialog.Builder builder);

        /***
         * Tells us whether the current ui state allows guest login
         */
        boolean allowGuestLogin();
    }


    /**
     * Held weakly so a late failure callback neither keeps the context alive nor shows a toast
     * once the context is gone.
     */
    private final WeakReference<Context> weakContext;
    private final Action0 positiveCb, negativeCb;
    private final LoginHelper loginHelper;
    /**
     * Package-private because the view binding and the member injector assign these fields
     * directly.
     */
    TextView tvDescription;
    KinoEditText etUpper;
    KinoEditText etLower;
    ApiManager apiManager;
    RxSchedulers schedulers;
    AuthManager authManager;
    CinemaInfoProvider cinemaInfoProvider;
    private final Unbinder unbinder;
    private final MaterialDialog dialog;
    private final LoginUI loginUI;

    /**
     * Starts as an empty disposable so performDismiss can dispose it even if login was never
     * pressed; each login press replaces it with the newest request.
     */
    private Disposable loginOperation = Disposables.empty();


    Login(Context context, Action0 positive, Action0 negative) {
        this.weakContext = new WeakReference<>(context);
        this.positiveCb = positive;
        this.negativeCb = negative;

        // Injection must come first because the LoginHelper and the cinema lookup below read the
        // injected fields.
        App.daggerComponent(context).inject(this);
        loginHelper = new LoginHelper(apiManager, schedulers, authManager, cinemaInfoProvider);

        Cinema cinema = cinemaInfoProvider.getCinema().get();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login, null, false);
        // Views are bound before the LoginUI is created, since KinoheldLoginUI.setup changes the
        // bound fields' visibility and hint right away.
        unbinder = ButterKnife.bind(this, view);

        MaterialDialog.Builder builder = DialogsBase.newBuilder(context);
        builder.title(R.string.dialog_login_title);
        builder.customView(view, true);
        builder.positiveText(R.string.button_login_continue);
        builder.onPositive((dialog, which) -> this.onLoginPressed(dialog, which));
        builder.negativeText(R.string.button_cancel);
        builder.onNegative((dialog, which) -> this.onCancelPressed(dialog, which));
        // Without auto-dismiss, the dialog stays up while a login is in flight or after a failure,
        // and each handler dismisses explicitly.
        builder.autoDismiss(false);
        builder.canceledOnTouchOutside(true);
        builder.dismissListener(this::performDismiss);

        this.loginUI = createUIInteractor(cinema);
        loginUI.setup(this, builder);

        this.dialog = builder.build();
    }

    MaterialDialog create() {
        return dialog;
    }

    private void onCancelPressed(MaterialDialog dialog, DialogAction which) {
        if (negativeCb != null) negativeCb.call();
        dialog.dismiss();
    }

    /**
     * Reads both fields at press time. On success it calls positiveCb, which must be non-null
     * here, and then dismisses; on failure it only toasts the reason's string resource and keeps
     * the dialog open for another try.
     */
    private void onLoginPressed(MaterialDialog dialog, DialogAction which) {
        loginOperation = loginHelper.performLogin(
            loginUI.allowGuestLogin(),
            etUpper.getText(),
            etLower.getText(),
            () -> {
                positiveCb.call();
                this.dialog.dismiss();
            },
            reason -> {
                final Context context = weakContext.get();
                if (context == null) return;
                LibraryUtil.shortToast(context, reason.resId);
            }
        );
    }

    /**
     * Only MARS and KINOHELD are handled; any other cinema type throws, which aborts the
     * constructor.
     */
    private LoginUI createUIInteractor(Cinema cinema) {
        switch (cinema.getType()) {
            case MARS:
                return new MarsLoginUI();
            case KINOHELD:
                return new KinoheldLoginUI();
        }
        throw new RuntimeException("Extend Login.createUIInteractor() for cinema type " + cinema.getType());
    }


    /**
     * Lets the user switch between account login and guest login.
     */
    static final class MarsLoginUI implements LoginUI {

        /**
         * Starts in account mode, so allowGuestLogin is false until the neutral button is first
         * pressed.
         */
        private boolean displaysAccountUI = true;

        @Override
        public void setup(Login facade, MaterialDialog.Builder builder) {
            // set initial UI state
            builder.neutralText(R.string.button_login_asguest);
            builder.onNeutral((dialog, which) -> onSwitchTypesPressed(facade, dialog));
        }

        @Override
        public boolean allowGuestLogin() {
            return !displaysAccountUI;
        }

        /**
         * In guest mode the second field becomes INVISIBLE, keeping its layout space, and is
         * emptied so the next login passes an empty second value; switching back shows it again,
         * still empty.
         */
        private void onSwitchTypesPressed(Login facade, MaterialDialog dialog) {
            // next state
            displaysAccountUI = !displaysAccountUI;

            if (displaysAccountUI) {
                facade.etUpper.setHint(R.string.tv_login_name_all);
                facade.etLower.setVisibility(View.VISIBLE);
                dialog.getActionButton(DialogAction.NEUTRAL).setText(R.string.button_login_asguest);
                facade.tvDescription.setText(R.string.tv_login_description_account);
            } else {
                facade.etUpper.setHint(R.string.tv_login_name_emailonly);
                facade.etLower.setVisibility(View.INVISIBLE);
                facade.etLower.setText("");
                dialog.getActionButton(DialogAction.NEUTRAL).setText(R.string.button_login_withaccount);
                facade.tvDescription.setText(R.string.tv_login_description_guest);
            }

        }

    }

    /**
     * Email-only form: the second field and the description are GONE and guest login is always
     * allowed, so no neutral button is added.
     */
    static final class KinoheldLoginUI implements LoginUI {

        @Override
        public void setup(Login facade, MaterialDialog.Builder builder) {
            // initial state
            facade.etLower.setVisibility(View.GONE);
            facade.tvDescription.setVisibility(View.GONE);
            facade.etUpper.setHint(R.string.tv_login_name_emailonly);
        }

        @Override
        public boolean allowGuestLogin() {
            return true;
        }

    }

    /**
     * Runs on every dismissal: unbinding nulls the three view fields, and disposing cancels an
     * unfinished login so its callbacks no longer reach the closed dialog.
     */
    private void performDismiss(DialogInterface d) {
        unbinder.unbind();
        loginOperation.dispose();
        Timber.w("bindings cleared");
    }
}
