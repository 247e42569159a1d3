/*
 * Response model carrying the payment options list, which is null unless the response has an
 * "options" array.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.PaymentOption;

import java.util.List;

@JsonObject
public class GetPaymentOptions extends ApiResponse {
  @JsonField(name = "options")
  List<PaymentOption> options;

  public List<PaymentOption> getOptions() {
    return options;
  }
}
