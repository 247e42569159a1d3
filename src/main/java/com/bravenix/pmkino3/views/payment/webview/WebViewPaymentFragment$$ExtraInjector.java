/*
 * Fills the payment fragment's URL, token, request id and deadline fields from the source's
 * extras, in that order. The first three are required. A missing one throws IllegalStateException
 * and leaves the fields after it unset. payment_deadline is optional, and when it is absent the
 * field keeps its current value.
 */
package com.bravenix.pmkino3.views.payment.webview;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.views.payment.PaymentDeadline;

public class WebViewPaymentFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.bravenix.pmkino3.views.payment.webview.WebViewPaymentFragment target, Object source) {
    Object extra = null;

    extra = finder.getExtra(source, "payment_url");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'payment_url' for field 'paymentUrl' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.paymentUrl = (String) extra;

    extra = finder.getExtra(source, "payment_token");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'payment_token' for field 'token' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.token = (String) extra;

    extra = finder.getExtra(source, "payment_request_id");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'payment_request_id' for field 'requestId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.requestId = (String) extra;

    extra = finder.getExtra(source, "payment_deadline");
    if (extra != null) {
      target.deadline = (PaymentDeadline) extra;
    }
  }
}
