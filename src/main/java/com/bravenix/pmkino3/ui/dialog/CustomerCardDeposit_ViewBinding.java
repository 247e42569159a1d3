/*
 * Looks up the fee text and the amount input by id inside a CustomerCardDeposit's inflated layout
 * and stores them in its fields. unbind() sets both back to null.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

public final class CustomerCardDeposit_ViewBinding implements Unbinder {
  private CustomerCardDeposit target;

  public CustomerCardDeposit_ViewBinding(CustomerCardDeposit target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_customer_card_deposit, "field 'tv'", PMTextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_customer_card_deposit, "field 'et'", KinoEditText.class);
  }

  @Override
  public void unbind() {
    CustomerCardDeposit target = this.target;
    // target is nulled just after this check, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.et = null;
  }
}
