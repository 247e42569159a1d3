/*
 * Saves and restores PaymentActivity's cart, deadline and voucher as parcelables in the
 * instance-state bundle, and chains to the base activity's handler so inherited state goes through
 * the same round trip.
 */
package com.bravenix.pmkino3.views.payment;

import android.os.Bundle;

import com.bravenix.pmkino3.views.base.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PaymentActivity$$Icepick<T extends PaymentActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.bravenix.pmkino3.views.payment.PaymentActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so all fields are left as they are and the base
    // restore is skipped too.
    if (state == null) return;
    target.cart = H.getParcelable(state, "cart");
    target.deadline = H.getParcelable(state, "deadline");
    target.voucher = H.getParcelable(state, "voucher");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Base-class state is written before this class's three fields, while restore reads these
    // fields before delegating to the base.
    super.save(target, state);
    H.putParcelable(state, "cart", target.cart);
    H.putParcelable(state, "deadline", target.deadline);
    H.putParcelable(state, "voucher", target.voucher);
  }
}
