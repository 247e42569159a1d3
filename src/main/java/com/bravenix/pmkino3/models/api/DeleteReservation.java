/*
 * Request body for deleting a reservation, carrying a performance ID, a CartType and an email flag
 * that DeleteReservation$$JsonObjectMapper writes to JSON.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;

@JsonObject
public final class DeleteReservation {

  @JsonField(name = "performanceID") String performanceId;
  @JsonField(name = "method") CartType method;
  @JsonField(name = "sendEmail") boolean sendEmail;

  /**
   * The mapper in this package creates an empty instance with this and then fills the fields one
   * at a time.
   */
  DeleteReservation() {
  }

  public DeleteReservation(String performanceId, CartType method, boolean sendEmail) {
    this.performanceId = performanceId;
    this.method = method;
    this.sendEmail = sendEmail;
  }

}
