/*
 * Connects UserFragment to its inflated layout. Each field is looked up by id in the source view,
 * checked for its type and stored on the fragment. Three views also get click listeners that call
 * the fragment's proceed, card expand and deposit methods, and those views are kept here so unbind
 * can remove the listeners. The lookups use ButterKnife's required-view helpers, so a layout
 * without one of these ids fails during binding rather than leaving a field null. unbind clears
 * every field and listener, and a second call throws.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private UserFragment target;

  /**
   * Kept only so unbind can detach the click listeners; buttonCustomerCardDeposit holds the view
   * the fragment calls buttonCustomerCardCharge.
   */
  private View tvWheelView;
  private View buttonCustomerCardExpand;
  private View buttonCustomerCardDeposit;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error raised for a missing view
    // can be traced to the binding that needed it.
    view = Utils.findRequiredView(source, R.id.tv_wheel, "field 'tvWheel' and method 'onProceedClicked'");
    // castView checks that the view found above is a TextView, so one lookup serves both as the
    // field and as the click target.
    target.tvWheel = Utils.castView(view, R.id.tv_wheel, "field 'tvWheel'", TextView.class);
    tvWheelView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled one too closely, so a quick
    // double tap does not submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.tvGuestNotice = Utils.findRequiredViewAsType(source, R.id.tv_profile_guestnotice, "field 'tvGuestNotice'", TextView.class);
    target.layoutPrivacyAndTerms = Utils.findRequiredViewAsType(source, R.id.profile_section_privacy_and_terms, "field 'layoutPrivacyAndTerms'", LinearLayout.class);
    target.cbPrivacyAndTerms = Utils.findRequiredViewAsType(source, R.id.cb_privacy_and_terms, "field 'cbPrivacyAndTerms'", CheckBox.class);
    target.layoutCredentials = Utils.findRequiredView(source, R.id.profile_section_credentials, "field 'layoutCredentials'");
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_profile_email, "field 'etEmail'", KinoEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_profile_name, "field 'etUserName'", KinoEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_profile_pwd, "field 'etPassword'", KinoEditText.class);
    target.layoutUser = Utils.findRequiredView(source, R.id.profile_section_user, "field 'layoutUser'");
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_profile_firstname, "field 'etFirstName'", KinoEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_profile_lastname, "field 'etLastName'", KinoEditText.class);
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_profile_street, "field 'etStreet'", KinoEditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_profile_postalcode, "field 'etPostalCode'", KinoEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_profile_city, "field 'etCity'", KinoEditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_profile_telephone, "field 'etTelephone'", KinoEditText.class);
    target.etMobilePhone = Utils.findRequiredViewAsType(source, R.id.et_profile_mobile, "field 'etMobilePhone'", KinoEditText.class);
    target.cbSubscribedToNewsletter = Utils.findRequiredViewAsType(source, R.id.cb_subscribed_to_newsletter, "field 'cbSubscribedToNewsletter'", CheckBox.class);
    target.layoutCustomerCard = Utils.findRequiredView(source, R.id.profile_section_customercard, "field 'layoutCustomerCard'");
    // Same lookup, cast and debounced listener pattern as the proceed button, here for expanding
    // the customer card area.
    view = Utils.findRequiredView(source, R.id.button_customercard_expand, "field 'buttonCustomerCardExpand' and method 'onExpandCustomerCard'");
    target.buttonCustomerCardExpand = Utils.castView(view, R.id.button_customercard_expand, "field 'buttonCustomerCardExpand'", Button.class);
    buttonCustomerCardExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpandCustomerCard();
      }
    });
    // The fragment stores this deposit button as buttonCustomerCardCharge, and this class keeps it
    // as buttonCustomerCardDeposit; both refer to the same view.
    view = Utils.findRequiredView(source, R.id.button_customercard_deposit, "field 'buttonCustomerCardCharge' and method 'onDepositCustomerCardDialog'");
    target.buttonCustomerCardCharge = Utils.castView(view, R.id.button_customercard_deposit, "field 'buttonCustomerCardCharge'", Button.class);
    buttonCustomerCardDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepositCustomerCardDialog();
      }
    });
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_profile_cardid, "field 'etCardId'", KinoEditText.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_profile_cardid, "field 'tvCardId'", PMTextView.class);
    target.etCardPin = Utils.findRequiredViewAsType(source, R.id.et_profile_cardpin, "field 'etCardPin'", KinoEditText.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before anything else, so a
    // repeated call reaches the null check and throws.
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of this layout.
    target.tvWheel = null;
    target.layoutContent = null;
    target.tvGuestNotice = null;
    target.layoutPrivacyAndTerms = null;
    target.cbPrivacyAndTerms = null;
    target.layoutCredentials = null;
    target.etEmail = null;
    target.etUserName = null;
    target.etPassword = null;
    target.layoutUser = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etStreet = null;
    target.etPostalCode = null;
    target.etCity = null;
    target.etTelephone = null;
    target.etMobilePhone = null;
    target.cbSubscribedToNewsletter = null;
    target.layoutCustomerCard = null;
    target.buttonCustomerCardExpand = null;
    target.buttonCustomerCardCharge = null;
    target.etCardId = null;
    target.tvCardId = null;
    target.etCardPin = null;
    target.pbLoading = null;

    // Removing the listeners drops each view's reference back to the fragment, which the anonymous
    // listener classes hold.
    tvWheelView.setOnClickListener(null);
    tvWheelView = null;
    buttonCustomerCardExpand.setOnClickListener(null);
    buttonCustomerCardExpand = null;
    buttonCustomerCardDeposit.setOnClickListener(null);
    buttonCustomerCardDeposit = null;
  }
}
