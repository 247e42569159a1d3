/*
 * Copies the required "time_range" extra from the launch source into an InfoActivity's timeRange
 * field, and throws IllegalStateException instead of assigning null when the extra is absent.
 */
package com.bravenix.pmkino3.views.main.info;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.TimeRange;

public class InfoActivity$$ExtraInjector {

  public static void inject(Dart.Finder finder, InfoActivity target, Object source) {
    Object value;
    value = finder.getExtra(source, "time_range");
    if (value == null) {
    throw new IllegalStateException("Required extra with key 'time_range' for field 'timeRange' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds some other type.
    target.timeRange = (TimeRange) value;
  }
}
