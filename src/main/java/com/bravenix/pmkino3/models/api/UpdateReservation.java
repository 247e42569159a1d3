/*
 * A JSON body that asks the API to change how long a set of seats stays locked for one
 * performance. It holds the performance ID, the seats and the lock time, and the constructor
 * taking a Reservation hands these three values to the constructor taking a Performance.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.Seat;

import java.util.List;

/** A JSON object to send reservation duration updates to the API. */
@JsonObject
public final class UpdateReservation {
    @JsonField(name = "performanceID")
    String performanceId;

    @JsonField(name = "seats")
    List<Seat> seats;

    @JsonField(name = "lockTime")
    int lockTime;

    /**
     * The no-argument constructor lets the mapper create an empty instance before it fills the
     * fields.
     */
    UpdateReservation() {}

    public UpdateReservation(Reservation reservation, int lockTime) {
        this(reservation.getPerformance(), reservation.getSeats(), lockTime);
    }

    public UpdateReservation(Performance performance, List<Seat> seats, int lockTime) {
        // The performance must not be null; the seats list is stored as given, not copied.
        this.performanceId = performance.getId();
        this.seats = seats;
        this.lockTime = lockTime;
    }
}
