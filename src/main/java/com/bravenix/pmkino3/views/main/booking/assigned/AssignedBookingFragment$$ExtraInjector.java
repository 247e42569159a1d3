/*
 * Copies the "performance" and "movie" extras from the source into AssignedBookingFragment's
 * fields. It throws IllegalStateException when either is missing. Performance is checked and set
 * first, so a missing movie still leaves performance assigned.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;

public class AssignedBookingFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AssignedBookingFragment target, Object source) {
    Object view;
    view = finder.getExtra(source, "performance");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'performance' for field 'performance' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.performance = (Performance) view;

    view = finder.getExtra(source, "movie");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'movie' for field 'movie' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.movie = (Movie) view;
  }
}
