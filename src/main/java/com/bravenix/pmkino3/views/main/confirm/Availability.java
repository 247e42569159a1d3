package com.bravenix.pmkino3.views.main.confirm;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.SinglePerformance;
import com.bravenix.pmkino3.models.TicketCounts;

import java.util.List;
import java.util.Map;

/**
 * class holding information about availability of reservation/payment
 */
public final class Availability {

    /**
     * flag: reservation available?
     */
    private boolean resAvailable = false;

    /**
     * flag: payment available?
     */
    private boolean payAvailable = false;

    /**
     * flag: are we a guest? is guest not allowed to reserve and has to buy?
     */
    private boolean guestBuyOnly = false;

    /**
     * flag: buy-only some chosen seats?
     */
    private boolean someSeatsBuyOnly = false;

    /**
     * flag: reservation limit exceeded?
     */
    private boolean resLimitExceeded = false;


    /**
     * All flags are set once here; the getters below only read them.
     */
    Availability(TicketCounts tickets, Map<String, SeatType> seatTypes,
                 SinglePerformance performance, boolean isGuest, Reservation res) {

        // reservation enabled if ALL price groups have been configured to allow reservation
        if (createPriceGroupStream(tickets, seatTypes).allMatch(PriceGroup::canBeReserved)) {
            resAvailable = true;
        } else {
            resAvailable = false;
        }

        // purchase enabled if ALL price groups have been configured to allow purchase
        if (createPriceGroupStream(tickets, seatTypes).allMatch(PriceGroup::canBePurchased)) {
            payAvailable = true;
        } else {
            payAvailable = false;
        }

        // for guests: check whether "guest must buy" is activated and only buying is allowed
        if (isGuest && performance.getParameters().getGuestAccess().equals("P")) {
            guestBuyOnly = true;
        }

        // check whether one of the reserved seats is buy-only
        List<Seat> seats = res.getSeats();
        // A single buy-only seat is enough to set the flag.
        for (Seat seat : seats) if (seat.isBuyOnly()) someSeatsBuyOnly = true;

        // check whether reservation is allowed for selected tickets by comparing
        // reservation limit number to selected tickets number
        int ticketResLimit = performance.getParameters().getTicketResLimit();
        // A limit of 0 turns reservation off whatever the price groups allow, and resLimitExceeded
        // then stays false. Example: a limit of 4 with 5 seats sets resLimitExceeded but leaves
        // resAvailable unchanged.
        if (ticketResLimit == 0) {
            resAvailable = false;
        } else {
            if (seats.size() > ticketResLimit) resLimitExceeded = true;
        }
    }

    private Stream<PriceGroup> createPriceGroupStream(TicketCounts tickets, Map<String, SeatType> seatTypes) {
        // A price group listed under several seat types is checked once for each of them.
        return Stream.of(seatTypes.values())
                .flatMap(seatType -> Stream.of(seatType.getPriceGroups().values()))
                .filter(priceGroup -> tickets.get(priceGroup.getId(), 0) > 0);
    }

    public boolean reservationEnabled() {
        return resAvailable;
    }

    public boolean purchaseEnabled() {
        return payAvailable;
    }

    /**
     * reservationOnly and purchaseOnly are both false when both actions are enabled or when
     * neither is.
     */
    public boolean reservationOnly() {
        return resAvailable && !payAvailable;
    }

    public boolean purchaseOnly() {
        return !resAvailable && payAvailable;
    }

    public boolean isGuestBuyOnly() {
        return guestBuyOnly;
    }

    public boolean isSomeSeatsBuyOnly() {
        return someSeatsBuyOnly;
    }
    public boolean isResLimitExceeded() {
        return resLimitExceeded;
    }

}
