/*
 * Copies launch extras into SelectedBookingFragment's fields, fetching each key from the source
 * through the Dart finder. Only "performance" is required: if it is missing, IllegalStateException
 * is thrown before any field is assigned. "movie", "ticket_counts" and "tickets" are assigned only
 * when present, so a missing one leaves its field unchanged.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.Tickets;

public class SelectedBookingFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, SelectedBookingFragment target, Object source) {
    Object view;
    view = finder.getExtra(source, "performance");
    if (view == null) {
      throw new IllegalStateException("Required extra with key 'performance' for field 'performance' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra under this key is not a Performance.
    target.performance = (Performance) view;

    view = finder.getExtra(source, "movie");
    if (view != null) {
      target.movie = (Movie) view;
    }
    view = finder.getExtra(source, "ticket_counts");
    if (view != null) {
      target.ticketCounts = (TicketCounts) view;
    }
    view = finder.getExtra(source, "tickets");
    if (view != null) {
      target.tickets = (Tickets) view;
    }
  }
}
