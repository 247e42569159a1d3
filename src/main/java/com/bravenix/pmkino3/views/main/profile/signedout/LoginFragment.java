/*
 * Login screen fragment whose input section is swapped at runtime. In onStart the presenter picks
 * either the full form (name and password, with register and reset buttons) or the email-only
 * form. It calls back into applyFormLayout, which inflates that layout into viewStub and binds its
 * optional parts. Typed text is kept both in the restored fields and in the saved Bundle, and is
 * written back after every inflation, so it survives a layout swap or recreation. Login clicks go
 * to the presenter, register clicks go to the host activity's notification subject, and
 * reset-password opens a dialog.
 */
package com.bravenix.pmkino3.views.main.profile.signedout;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.LoginHelper;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.pmkino3.views.main.profile.Event;
import com.bravenix.pmkino3.views.main.profile.ProfileActivity;
import com.bravenix.util.PMUtil;

import butterknife.BindView;
import de.eifelkinopruem.android.R;
import io.reactivex.subjects.PublishSubject;

/**
 * Fragment that allows user to log in via
 * email/username and password. Allows to trigger registration process and
 * password reset.
 */

public class LoginFragment extends MvpFragment<LoginMvp.View, LoginMvp.Presenter>
        implements LoginMvp.View {

    @BindView(R.id.content_layout)
    View layoutContent;

    @BindView(R.id.view_stub)
    FrameLayout viewStub;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    // section1: just email, section2: nothing
    // OR
    // section1: username, section2: password

    // special concept: restore the entered data when the layout changes:
    // field sections to be used depending on the inflated layout

    // section 1
    KinoEditText etUpper;
    /**
     * This field and etUpper stay null until the first applyFormLayout, which is why
     * unbindDynamicUI checks buttonLogin for null.
     */
    Button buttonLogin;

    // section 2
    Optional<KinoEditText> etLower = Optional.empty();
    /**
     * These Optionals are empty whenever the inflated layout lacks that view, as the email-only
     * form does for the password field.
     */
    Optional<Button> buttonRegister = Optional.empty();
    Optional<Button> buttonResetPassword = Optional.empty();

    // section values restored when layout change occurs
    private Optional<String> restoredUpper = Optional.empty();
    /**
     * Kept even while the current layout has no lower field. It is applied only when a later
     * layout provides one.
     */
    private Optional<String> restoredLower = Optional.empty();

    /**
     * Stays null unless the host is a ProfileActivity. Register clicks are then silently dropped.
     */
    private PublishSubject<Event> notifications;

    @Override
    public LoginMvp.Presenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        KinoUtil.restrictViewWidthOnTablets(layoutContent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start. The presenter answers by calling showFullLoginForm or
        // showEmailOnlyForm, which re-inflates the form and refills it from the restored values.
        this.getPresenter().requestSetup();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ProfileActivity) {
            this.notifications = ((ProfileActivity) context).notificationSubject();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // backup
        this.restoredUpper = Optional.ofNullable(etUpper.getText().toString());
        if (etLower.isPresent()) {
            this.restoredLower = Optional.ofNullable(etLower.get().getText().toString());
        }

        // backup
        outState.putString("i_upper", this.restoredUpper.orElse(null));
        outState.putString("i_lower", this.restoredLower.orElse(null));
    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);

        // restore internally
        this.restoredUpper = Optional.ofNullable(inState.getString("i_upper"));
        this.restoredLower = Optional.ofNullable(inState.getString("i_lower"));
    }

    @Override
    protected void onDestroyedView() {
        super.onDestroyedView();
        // Removes the click listeners, which are method references to this fragment, from the
        // dynamically inflated buttons once the view is gone.
        this.unbindDynamicUI();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole host activity instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.getActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getFragmentContainerResourceId() {
        return R.id.include_fragment_fragment_container;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_login;
    }

    private void unbindDynamicUI() {
        if (buttonLogin != null) this.buttonLogin.setOnClickListener(null);
        if (buttonRegister.isPresent()) buttonRegister.get().setOnClickListener(null);
        if (buttonResetPassword.isPresent()) buttonResetPassword.get().setOnClickListener(null);
    }

    /**
     * The order matters: clear the old listeners, empty the container, then inflate, so exactly
     * one form is ever inside viewStub.
     */
    private void applyFormLayout(int layoutId) {
        this.unbindDynamicUI();

        this.viewStub.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing viewStub with attachToRoot false gives the form its layout params without
        // attaching it; addView below attaches it.
        final View view = inflater.inflate(layoutId, this.viewStub, false);

        this.viewStub.addView(view);

        // find required nodes (upper only)
        etUpper = view.findViewById(R.id.et_login_name);
        // Every layout passed here must contain et_login_name and button_login, because
        // buttonLogin is dereferenced right below without a check.
        buttonLogin = view.findViewById(R.id.button_login);

        // find optional nodes
        etLower = Optional.ofNullable(view.findViewById(R.id.et_login_pwd));
        buttonRegister = Optional.ofNullable(view.findViewById(R.id.button_register));
        buttonResetPassword = Optional.ofNullable(view.findViewById(R.id.button_resetpwd));

        // hook up listeners
        buttonLogin.setOnClickListener(this::onLoginClicked);
        if (buttonRegister.isPresent()) buttonRegister.get()
                .setOnClickListener(this::onRegisterClicked);
        if (buttonResetPassword.isPresent()) buttonResetPassword.get()
                .setOnClickListener(this::onResetPasswordClicked);

        // (re)assign restored values
        if (restoredUpper.isPresent()) etUpper.setText(restoredUpper.get());
        if (restoredLower.isPresent() && etLower.isPresent())
            etLower.get().setText(restoredLower.get());
    }

    void onLoginClicked(View view) {
        PMUtil.hideSoftKeyboard(this.etUpper);

        // With the email-only form etLower is empty, so the presenter receives null as the second
        // value.
        this.getPresenter().handleLogin(
                this.etUpper.getText(),
                this.etLower.map(KinoEditText::getText).orElse(null)
        );
    }

    void onRegisterClicked(View view) {
        if (this.notifications != null) this.notifications.onNext(Event.REGISTER);
    }

    void onResetPasswordClicked(View view) {
        // The dialog is seeded with the current upper field text. Success and failure each show a
        // short toast.
        Dialogs.resetPassword(getContext(), this.etUpper.getText(),
                () -> LibraryUtil.shortToast(this, R.string.toast_resetpwd_success),
                e -> LibraryUtil.shortToast(this, R.string.toast_resetpwd_error))
                .show();
    }

    @Override
    public void showLoading() {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSignedIn(String loggedInName) {
        LibraryUtil.shortToast(this, getString(R.string.toast_loggedin, loggedInName));
    }

    @Override
    public void onErrorSignIn(LoginHelper.LoginFailedReason reason) {
        // The failure reason carries its own string resource, so the message comes straight from
        // the reason value.
        LibraryUtil.shortToast(this, reason.resId);
    }

    @Override
    public void showFullLoginForm() {
        this.applyFormLayout(R.layout.include_login_full);
    }

    @Override
    public void showEmailOnlyForm() {
        this.applyFormLayout(R.layout.include_login_emailonly);
    }
}
