/*
 * Copies extras from the given source into the fragment's fields through the Dart finder.
 * maxseat_count and seat_types are required, and an absent value throws IllegalStateException.
 * ticket_counts is optional.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import com.f2prateek.dart.Dart;
import com.bravenix.pmkino3.models.TicketCounts;

import java.util.HashMap;

// Generated code. Do not modify!
public class OldSeatChoiceFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, OldSeatChoiceFragment target, Object source) {
    Object object;

    object = finder.getExtra(source, "maxseat_count");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'maxseat_count' for field 'maxSeats' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Integer is unboxed into the int field maxSeats.
    target.maxSeats = (Integer) object;

    object = finder.getExtra(source, "seat_types");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'seat_types' for field 'seatTypes' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // Raw cast: the map's key and value types are not checked here, only when the fragment reads
    // entries.
    target.seatTypes = (HashMap) object;

    object = finder.getExtra(source, "ticket_counts");
    // When ticket_counts is absent, ticketCounts keeps its prior value; onViewCreated then
    // replaces null with an empty TicketCounts.
    if (object != null) {
      target.ticketCounts = (TicketCounts) object;
    }
  }
}
