/*
 * Fills the fragment's tickets field from the extra stored under that key in the given source.
 */
package com.bravenix.pmkino3.views.cancelres;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.Tickets;

public class CancelResFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, CancelResFragment target, Object source) {
    Object objectTickets = finder.getExtra(source, "tickets");
    // A missing extra fails immediately rather than leaving the field null.
    if (objectTickets == null) {
      throw new IllegalStateException("Required extra with key 'tickets' for field 'tickets' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.tickets = (Tickets) objectTickets;
  }
}
