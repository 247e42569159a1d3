/*
 * Response model for a customer card history whose list stays null until an "entries" array is
 * parsed.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CustomerCardHistory;

import java.util.List;

@JsonObject
public final class GetCustomerCardHistory extends ApiResponse {
  @JsonField(name = "entries")
  List<CustomerCardHistory> entries;

  public List<CustomerCardHistory> getEntries() {
    return entries;
  }
}
