package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Theatre;

/** API response of {@code theatre/{id}}: the theatre with its seat map. */
@JsonObject
public final class GetTheatre extends ApiResponse {
  @JsonField(name = "theatre")
  Theatre theatre;

  /**
   * Returns the parsed field as it is. It is null when the response had no "theatre".
   */
  public Theatre createTheatre() {
    return theatre;
  }
}
