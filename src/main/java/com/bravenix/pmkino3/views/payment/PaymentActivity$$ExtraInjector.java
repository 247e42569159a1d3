/*
 * Copies intent extras into PaymentActivity's fields. The cart is required, and its absence throws
 * IllegalStateException. The deadline and voucher are assigned only when present, so otherwise
 * they keep their current values.
 */
package com.bravenix.pmkino3.views.payment;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.Voucher;

public class PaymentActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final PaymentActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "payment_cart");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'payment_cart' for field 'cart' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.cart = (Cart) object;
    object = finder.getExtra(source, "payment_deadline");
    if (object != null) {
      target.deadline = (PaymentDeadline) object;
    }
    // The voucher field is read from the extra keyed "voucher_id", not from a key named after the
    // field.
    object = finder.getExtra(source, "voucher_id");
    if (object != null) {
      target.voucher = (Voucher) object;
    }
  }
}
