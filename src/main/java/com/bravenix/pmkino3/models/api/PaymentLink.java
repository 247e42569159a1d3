/*
 * Payment-link response carrying the URL to open, an optional token and an async request id, on
 * top of ApiResponse's fields.
 */
package com.bravenix.pmkino3.models.api;

import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PaymentLink extends ApiResponse {

  @JsonField(name = "asyncRequestID")
  String asyncRequestId;

  @JsonField(name = "paymentLink")
  String paymentUrl;

  @JsonField(name = "token")
  String token;

  public String getPaymentUrl() {
    return paymentUrl;
  }

  /**
   * Wraps the token so callers must handle its absence. The other getters return null when their
   * key was missing.
   */
  public Optional<String> getToken() {
    return Optional.ofNullable(token);
  }

  public String getAsyncRequestId() {
    return asyncRequestId;
  }
}
