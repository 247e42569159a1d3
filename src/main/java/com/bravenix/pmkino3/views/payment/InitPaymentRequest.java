/*
 * Pairs a chosen payment option with its extra fields for PaymentPresenter.sendInitializeRequest,
 * which copies each entry into the checkout.
 */
package com.bravenix.pmkino3.views.payment;

import com.bravenix.pmkino3.models.PaymentOption;

import java.util.Collections;
import java.util.Map;

final class InitPaymentRequest {
  final PaymentOption option;
  final Map<String, String> params;

  public InitPaymentRequest(PaymentOption option, Map<String, String> params) {
    this.option = option;
    // A null map becomes an empty one, so the presenter can loop over params without a null check.
    if (params != null) {
      this.params = params;
    }
    else {
      this.params = Collections.emptyMap();
    }
  }
}
