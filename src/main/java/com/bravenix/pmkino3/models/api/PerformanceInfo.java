/*
 * Bundles the info, theatre and price responses for one performance, and builds domain objects
 * from them when asked.
 */
package com.bravenix.pmkino3.models.api;

import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.Theatre;

import java.util.HashMap;

public final class PerformanceInfo {
  private final GetInfo params;
  private final GetTheatre theatreInfo;
  private final GetPrices priceInfo;

  public PerformanceInfo(GetInfo params, GetTheatre theatre, GetPrices priceInfo) {
    this.params = params;
    this.theatreInfo = theatre;
    this.priceInfo = priceInfo;
  }

  public GetInfo getParams() {
    return params;
  }

  public Theatre getTheatre() {
    // createTheatre runs on every call, and its result is not stored here.
    return theatreInfo.createTheatre();
  }

  public HashMap<String, SeatType> getSeatTypes() {
    // The cast requires createMap to return a HashMap at runtime, otherwise it throws
    // ClassCastException.
    return (HashMap<String, SeatType>) priceInfo.createMap();
  }
}
