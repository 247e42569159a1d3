package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.threeten.bp.LocalDate;

@JsonObject
public final class GetSalesStats$Request {
  @JsonField(name = "from")
  LocalDate from;
  @JsonField(name = "slices")
  long slices;
  @JsonField(name = "to")
  LocalDate to;

  // For LoganSquare
  public GetSalesStats$Request() {}

  public GetSalesStats$Request(LocalDate from, LocalDate to) {
    this.from = from;
    this.to = to;
    slices = 1;
  }
}
