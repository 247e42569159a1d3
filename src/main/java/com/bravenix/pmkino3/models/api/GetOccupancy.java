/*
 * Response model whose seat list comes from the "seats" key and is null when that key is missing
 * or not an array.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Seat;

import java.util.List;

@JsonObject
public final class GetOccupancy extends ApiResponse {
  @JsonField(name = "seats")
  List<Seat> seats;

  public List<Seat> getSeats() {
    return seats;
  }
}
