/*
 * Immutable result of a placed booking that pairs a Reservation with its price.
 * onReservationPlaced reads both and passes them to ConfirmActivity as the "reservation" and
 * "total_price" extras.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.models.Reservation;

public final class PlacedReservation {
    private final float price;
    private final Reservation reservation;

    public PlacedReservation(float price, Reservation reservation) {
        this.price = price;
        this.reservation = reservation;
    }

    public float getPrice() {
        return price;
    }

    public Reservation getReservation() {
        return reservation;
    }
}
