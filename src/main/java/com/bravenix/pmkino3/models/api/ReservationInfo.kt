/*
 * Carries a finished reservation with every value required, seats given as SeatCoordinates and a
 * deadline as a ThreeTen ZonedDateTime, unlike the nullable JSON model.
 */
package com.bravenix.pmkino3.models.api

import com.bravenix.pmkino3.models.SeatCoordinates
import org.threeten.bp.ZonedDateTime

class ReservationInfo(
    val reservationName: String,
    val totalPrice: Float,
    val total: Float,
    val amount: Float,
    val fee: Float,
    val reservationDeadline: ZonedDateTime,
    val movedSeats: Boolean,
    val seats: List<SeatCoordinates>,
)
