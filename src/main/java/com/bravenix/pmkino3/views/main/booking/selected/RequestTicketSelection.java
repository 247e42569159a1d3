/*
 * Immutable set of inputs for the ticket-count picker. requestTicketCounts copies maxSeats and the
 * seat-type map into the arguments for OldSeatChoiceFragment, and adds the initial counts only
 * when they are non-null.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.TicketCounts;

import java.util.HashMap;

public final class RequestTicketSelection {
    private final TicketCounts initialCounts;
    private final HashMap<String, SeatType> seatTypes;
    private final int maxSeats;

    /**
     * The map is stored as given and handed out by getSeatTypes, so every holder of it sees later
     * changes to it.
     */
    public RequestTicketSelection(TicketCounts initialCounts, HashMap<String, SeatType> seatTypes, int maxSeats) {
        this.initialCounts = initialCounts;
        this.seatTypes = seatTypes;
        this.maxSeats = maxSeats;
    }

    public TicketCounts getInitialCounts() {
        return initialCounts;
    }

    public HashMap<String, SeatType> getSeatTypes() {
        return seatTypes;
    }

    public int getMaxSeats() {
        return maxSeats;
    }
}
