/*
 * Response model with one fee deposit taken from the "deposit" key, null until that key is parsed.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.FeesDeposit;

@JsonObject
public class GetFees extends ApiResponse {
  @JsonField(name = "deposit")
  FeesDeposit deposit;

  public FeesDeposit getDeposit() {
    return deposit;
  }
}
