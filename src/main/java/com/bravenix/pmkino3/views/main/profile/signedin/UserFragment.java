/*
 * Shows one profile form that either registers a new account or edits an existing one, depending
 * on the register flag read when the presenter is created. The presenter drives the screen.
 * onStart asks it for setup, and it answers through the View callbacks here: which sections are
 * visible, which fields are editable, what the proceed button says and what data fills the fields.
 * User actions go the other way. The proceed button collects every field into an Inputs object for
 * performAction, and the customer card buttons ask for the card area to expand or for a deposit
 * dialog. Payment runs in a separate activity started with request code 1, and on success its
 * tokens are handed back to the presenter.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.pmkino3.views.payment.PaymentActivity;
import com.bravenix.pmkino3.views.web.WebContentActivity;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;
import timber.log.Timber;

public class UserFragment extends MvpFragment<UserMvp.View, UserMvp.Presenter> implements UserMvp.View {

    /**
     * The proceed control: its click runs onProceedClicked, and onActionModeObtained sets its
     * label.
     */
    TextView tvWheel;


    View layoutContent;

    TextView tvGuestNotice;
    LinearLayout layoutPrivacyAndTerms;
    CheckBox cbPrivacyAndTerms;

    View layoutCredentials;
    KinoEditText etEmail;
    KinoEditText etUserName;
    KinoEditText etPassword;

    View layoutUser;
    KinoEditText etFirstName;
    KinoEditText etLastName;
    KinoEditText etStreet;
    KinoEditText etPostalCode;
    KinoEditText etCity;
    KinoEditText etTelephone;
    KinoEditText etMobilePhone;
    CheckBox cbSubscribedToNewsletter;

    View layoutCustomerCard;
    Button buttonCustomerCardExpand;
    Button buttonCustomerCardCharge;
    KinoEditText etCardId;
    PMTextView tvCardId;
    KinoEditText etCardPin;

    // injected from the "register_pls" extra
    boolean shouldRegister;



    ProgressBar pbLoading;


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * The presenter kind depends on shouldRegister at the moment this runs: true gives a
     * RegisterPresenter, false an EditProfilePresenter. onRegistered clears the flag before
     * refreshPresenter, so any presenter created after a successful registration is an edit
     * presenter. The launch is logged at error level.
     */
    @Override
    public UserMvp.Presenter createPresenter() {
        Timber.e("Launching. shouldRegister==%s", shouldRegister);
        if (shouldRegister) {
            return new RegisterPresenter();
        }
        return new EditProfilePresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Setup is requested on every start, not only the first, so the presenter rebuilds the
        // form whenever the fragment starts again.
        getPresenter().requestSetup(getResources());
    }


    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * This method and onViewStateRestored only log the bundle at error level; neither reads any
     * value from it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Timber.e("onRestoreInstanceState: %s", savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Timber.e("onViewStateRestored: %s", savedInstanceState);
    }

    /**
     * Reads the current state of the form fields into an Inputs object and hands it to the
     * presenter, which performs the register or update. Fields hidden by showEmailOnlyForm are
     * still read, so their text goes into the Inputs too.
     */
    void onProceedClicked() {

        Inputs.Builder builder = new Inputs.Builder();

        builder.email(etEmail.getText());
        builder.userName(etUserName.getText());
        builder.password(etPassword.getText());
        builder.privacyChecked(cbPrivacyAndTerms.isChecked());

        builder.firstName(etFirstName.getText());
        builder.lastName(etLastName.getText());
        builder.street(etStreet.getText());
        builder.postalCode(etPostalCode.getText());
        builder.city(etCity.getText());
        builder.telephone(etTelephone.getText());
        builder.mobilePhone(etMobilePhone.getText());
        builder.subscribedToNewsletter(cbSubscribedToNewsletter.isChecked());


        // card data is only sent while the card id field is editable
        if (etCardId.isEnabled()) {
            // etCardId is enabled or disabled by updateCustomerCardArea through
            // state.enableCardId, so that state also decides whether card id and PIN reach the
            // presenter; when it is disabled, neither builder call is made.
            builder.cardId(etCardId.getText());
            builder.cardPin(etCardPin.getText());
        }

        getPresenter().performAction(builder.build());
    }


    void onExpandCustomerCard() {
        getPresenter().expandCustomerCardArea();
    }

    void onDepositCustomerCardDialog() {
        // The presenter gets the context for building the dialog and its own
        // requestCustomerCardDeposit as the callback; getPresenter() is evaluated at click time,
        // so the reference is bound to whichever presenter is current then.
        getPresenter().requestCustomerCardDepositDialog(getContext(), getPresenter()::requestCustomerCardDeposit);
    }

    @Override
    public void onCustomerCardDepositSuccess(Float deposited) {

        // The deposited amount is formatted as currency for the fragment's locale and placed into
        // the success message.
        Dialogs.notice(getContext(), getString(R.string.dialog_customercard_deposit_success, KinoUtil.toCurrencyString(deposited, getLocale())))
                .show();
    }

    @Override
    public void onCustomerCardDepositFailed() {
        Dialogs.notice(getContext(), R.string.dialog_customercard_deposit_failed)
                .show();
    }


    /**
     * Fills the form from the presenter's data, password included. Only the card id is written to
     * two views, the editable field and the text view, because updateCustomerCardArea can show
     * either one; the privacy checkbox is not touched here.
     */
    @Override
    public void onInputsChanged(Inputs inputs) {

        etEmail.setText(inputs.email);
        etUserName.setText(inputs.userName);
        etPassword.setText(inputs.password);
        etFirstName.setText(inputs.firstName);
        etLastName.setText(inputs.lastName);
        etStreet.setText(inputs.street);
        etPostalCode.setText(inputs.postalCode);
        etCity.setText(inputs.city);
        etTelephone.setText(inputs.telephone);
        etMobilePhone.setText(inputs.mobilePhone);
        cbSubscribedToNewsletter.setChecked(inputs.subscribedToNewsletter);

        etCardId.setText(inputs.cardId);
        tvCardId.setText(inputs.cardId);

    }

    @Override
    public void onShowDepositDialog(Dialog dialog) {
        dialog.show();
    }

    @Override
    public void onNoAccountFound() {
        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }


    /**
     * Sets the proceed label, the password hint and whether email and user name can be edited.
     * Email is editable only for CREATE_USER, while CREATE_USER_GUEST keeps the email fixed but
     * lets the user name be chosen. NOTHING blanks the label and leaves the password hint as it
     * was; an enum value not listed leaves every view unchanged.
     */
    @Override
    public void onActionModeObtained(ActionMode actionMode) {

        switch (actionMode) {
            case CREATE_USER:
                tvWheel.setText(R.string.button_create_account);
                etPassword.setHint(R.string.et_hint_pwd);
                etEmail.setEnabled(true);
                etUserName.setEnabled(true);
                break;
            case UPDATE_USER:
                tvWheel.setText(R.string.button_update);
                etPassword.setHint(R.string.et_hint_pwd_change);
                etEmail.setEnabled(false);
                etUserName.setEnabled(false);
                break;
            case CREATE_USER_GUEST:
                tvWheel.setText(R.string.button_create_account);
                etPassword.setHint(R.string.et_hint_pwd);
                etEmail.setEnabled(false);
                etUserName.setEnabled(true);
                break;
            case NOTHING:
                tvWheel.setText("");
                etEmail.setEnabled(false);
                etUserName.setEnabled(false);
                break;
        }
    }

    /**
     * Besides showing both sections, this restores the user name and password fields, which
     * showEmailOnlyForm hides one by one.
     */
    @Override
    public void showFullForm() {
        //show every section of the form
        layoutCredentials.setVisibility(View.VISIBLE);
        etEmail.setVisibility(View.VISIBLE);
        etUserName.setVisibility(View.VISIBLE);
        etPassword.setVisibility(View.VISIBLE);
        layoutUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmailOnlyForm() {
        // Shows the credentials section with the email field alone and hides the personal details
        // section.
        layoutCredentials.setVisibility(View.VISIBLE);
        etEmail.setVisibility(View.VISIBLE);
        etUserName.setVisibility(View.GONE);
        etPassword.setVisibility(View.GONE);

        layoutUser.setVisibility(View.GONE);
    }

    @Override
    public void showGuestNotice() {
        tvGuestNotice.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGuestNotice() {
        tvGuestNotice.setVisibility(View.GONE);
    }

    @Override
    public void hidePrivacyCheckBox() {
        // Hides the whole row, the checkbox together with its linked text.
        layoutPrivacyAndTerms.setVisibility(View.GONE);
    }

    @Override
    public void updateCustomerCardArea(CustomerCardState state) {
        // Each flag is passed to Views.setVisibleOrGoneIf for one view. etCardId is also enabled
        // or disabled, and that enabled state is what onProceedClicked checks before sending card
        // data.
        Views.setVisibleOrGoneIf(layoutCustomerCard, state.showLayout);
        Views.setVisibleOrGoneIf(etCardId, state.showCardIdEt);
        Views.setVisibleOrGoneIf(tvCardId, state.showCardIdTv);
        Views.setVisibleOrGoneIf(etCardPin, state.showCardPin);
        Views.setVisibleOrGoneIf(buttonCustomerCardExpand, state.showButtonAttach);
        Views.setVisibleOrGoneIf(buttonCustomerCardCharge, state.showButtonDeposit);
        etCardId.setEnabled(state.enableCardId);
    }

    @Override
    public void onErrorInputs() {
        LibraryUtil.shortToast(this, R.string.toast_errorincompleteinput);
    }

    @Override
    public void onErrorPinMissing() {
        LibraryUtil.shortToast(this, R.string.toast_register_cardmissing);
    }


    /**
     * Builds the checkbox label from five strings joined in order: start, privacy, middle, terms
     * and end. The privacy and terms pieces become clickable only when their URL is present; an
     * absent URL leaves that piece as plain text. Both spans share one dialog builder, and each
     * click overwrites its message and buttons before show, so the dialog always matches the link
     * just tapped.
     */
    @Override
    public void onPrivacyAndTermsObtained(Optional<String> privacyUrl, Optional<String> termsUrl) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        ClickableSpan privacySpan = null;
        ClickableSpan termsSpan = null;

        if (privacyUrl.isPresent()) {
            privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    builder.setMessage(getString(R.string.dialog_show_privacy_text))
                            .setPositiveButton(getString(R.string.dialog_show_privacy_positive),
                                    (dialog, which) -> {
                                        // The positive button opens the privacy URL in
                                        // WebContentActivity under the "web_url" key; the negative
                                        // button has an empty handler, so it only closes the
                                        // dialog.
                                        Intent intent = new Intent(getContext(), WebContentActivity.class);
                                        intent.putExtra("web_url", privacyUrl.get());
                                        startActivity(intent);
                                    })
                            .setNegativeButton(getString(R.string.dialog_show_privacy_negative),
                                    (dialog, which) -> {
                                    })
                            .show();
                }
            };

        }

        if (termsUrl.isPresent()) {
            termsSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Same flow as the privacy link but with the terms text and URL; the button
                    // labels reuse the privacy strings.
                    builder.setMessage(getString(R.string.dialog_show_agb_text))
                            .setPositiveButton(getString(R.string.dialog_show_privacy_positive),
                                    (dialog, which) -> {
                                        Intent intent = new Intent(getContext(), WebContentActivity.class);
                                        intent.putExtra("web_url", termsUrl.get());
                                        startActivity(intent);
                                    })
                            .setNegativeButton(getString(R.string.dialog_show_privacy_negative),
                                    (dialog, which) -> {
                                    })
                            .show();
                }
            };

        }


        SpannableStringBuilder privacyAndTermsText = new SpannableStringBuilder();
        privacyAndTermsText.append(getString(R.string.tv_confirm_privacy_start));
        String privacyText = getString(R.string.tv_confirm_privacy_privacy);
        privacyAndTermsText.append(privacyText);
        // The span covers the piece just appended, from length minus its length up to length. For
        // example, a 10-character start and an 8-character privacy text give the range 10 to 18.
        // EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the span.
        if (privacySpan != null) privacyAndTermsText.setSpan(privacySpan, privacyAndTermsText.length() - privacyText.length(), privacyAndTermsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyAndTermsText.append(getString(R.string.tv_confirm_privacy_middle));

        String termsText = getString(R.string.tv_confirm_privacy_terms);
        privacyAndTermsText.append(termsText);
        // Same range rule for the terms piece, measured after the middle text has been appended.
        if (termsSpan != null) privacyAndTermsText.setSpan(termsSpan, privacyAndTermsText.length() - termsText.length(), privacyAndTermsText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyAndTermsText.append(getString(R.string.tv_confirm_privacy_end));

        cbPrivacyAndTerms.setText(privacyAndTermsText);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpans, so the
        // links could not be tapped.
        cbPrivacyAndTerms.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * Switches the screen from registering to editing. The flag is cleared before refreshPresenter
     * so that no register presenter is chosen afterwards, and requestSetup is repeated as in
     * onStart so the form reflects the new mode.
     */
    @Override
    public void onRegistered() {
        Dialogs.notice(getContext(), R.string.dialog_register_success)
                .show();
        shouldRegister = false;
        refreshPresenter();
        getPresenter().requestSetup(getResources());
    }

    @Override
    public void onRedirectToPayment(Cart myCart) {

        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("payment_cart", myCart);
        // Request code 1 is the value onActivityResult checks to recognise the payment result.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            Timber.d("Returned from PAYMENT. result=%d, data=%s", resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                String token = data.getStringExtra("payment_token");
                String requestId = data.getStringExtra("payment_request_id");
                String redirectUrl = data.getStringExtra("payment_redirecturl");

                showLoading();
                getPresenter().retrieveCart(token, redirectUrl, requestId);
            }
        }
    }

    @Override
    public void onErrorUpdate(Throwable cause) {
        // Shows the throwable's message inside the update-failure text when it has one, and the
        // general error text when getMessage() is null.
        Optional.ofNullable(cause.getMessage())
                .ifPresentOrElse(s -> Dialogs.notice(getContext(), getString(R.string.toast_updateprofile_failure, s))
                                .show(),
                        () -> Dialogs.notice(getContext(), getString(R.string.toast_errorgeneral))
                                .show());
    }

    @Override
    public void onErrorRegister(Throwable cause) {
        // Same rule as onErrorUpdate, using the registration error text for a non-null message.
        Optional.ofNullable(cause.getMessage())
                .ifPresentOrElse(s -> Dialogs.notice(getContext(), getString(R.string.toast_register_error, s))
                                .show(),
                        () -> Dialogs.notice(getContext(), getString(R.string.toast_errorgeneral))
                                .show());
    }


    @Override
    public void onUpdateSuccess() {
        // The short toast confirms the save before setup runs again.
        LibraryUtil.shortToast(this, R.string.toast_updateprofile_success);

        //reload the form with the saved user data
        getPresenter().requestSetup(getResources());
    }
}
