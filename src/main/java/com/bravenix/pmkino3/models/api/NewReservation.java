/*
 * Request body for creating a reservation: a performance's id, the chosen seats and a lock time,
 * serialized by LoganSquare.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;

import java.util.List;

@JsonObject
public final class NewReservation {

  @JsonField(name = "performanceID")
  String performanceId;

  @JsonField(name = "seats")
  List<Seat> seats;

  @JsonField(name = "lockTime")
  int lockTime;

  /**
   * No-argument constructor used by the generated mapper's parse. It is package-private, so code
   * outside the package uses the other constructor.
   */
  NewReservation() {
  }

  public NewReservation(Performance performance,
                        List<Seat> seats,
                        int lockTime) {
    // Only the performance's id is kept, and a null performance throws NullPointerException here.
    // The seats list is stored as passed, so later changes to it show up when serialized.
    this.performanceId = performance.getId();
    this.seats = seats;
    this.lockTime = lockTime;
  }
}
