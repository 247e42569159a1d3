/*
 * Converts a GetReservation response into a ReservationInfo, copying the price fields and filling
 * in defaults for optional ones. The deadline is computed on the device at mapping time.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.SeatCoordinates
import com.bravenix.pmkino3.models.api.GetReservation
import com.bravenix.pmkino3.models.api.ReservationInfo

import io.reactivex.functions.Function

import java.util.LinkedList

import org.threeten.bp.ZonedDateTime

internal object DefaultApiManagerNewReservationClosure : Function<GetReservation, ReservationInfo> {
    override fun apply(response: GetReservation) =
            with(response) {
                // reservationName must be non-null or the !! throws. A missing movedSeats becomes
                // false and missing seats become an empty LinkedList. The deadline is the current
                // time plus RESERVATION_LOCKTIME_MINUTES, so a value of 10 puts it ten minutes
                // after this call.
                ReservationInfo(
                        reservationName = reservationName!!,
                        totalPrice = totalPrice,
                        total = total,
                        amount = amount,
                        fee = fee,
                        reservationDeadline = ZonedDateTime.now().plusMinutes(DefaultApiManager.RESERVATION_LOCKTIME_MINUTES.toLong()),
                        movedSeats = movedSeats ?: false,
                        seats = seats?.map {
                            // Each seat needs both row and col. A null in either throws, and
                            // RxJava routes that exception to onError.
                            SeatCoordinates(row = it.row!!, col = it.col!!)
                        } ?: LinkedList()
                )
            }
}
