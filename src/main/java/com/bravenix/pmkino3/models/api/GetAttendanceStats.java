/*
 * Request body that asks for attendance statistics for one LocalDate, sent under the key date.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import org.threeten.bp.LocalDate;

@JsonObject
public final class GetAttendanceStats {

  @JsonField(name = "date") LocalDate date;

  /**
   * Public, so callers can also build an empty request that has no date.
   */
  public GetAttendanceStats() {
  }

  public GetAttendanceStats(LocalDate localDate) {
    this.date = localDate;
  }
}
