/*
 * Turns a GetReservation response into a ReservationInfo and stamps it with a lock expiry counted
 * from the moment of mapping. A missing movedSeats becomes false and missing seats become an empty
 * list.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.SeatCoordinates
import com.bravenix.pmkino3.models.api.GetReservation
import com.bravenix.pmkino3.models.api.ReservationInfo

import io.reactivex.functions.Function

import java.util.LinkedList

import org.threeten.bp.ZonedDateTime

internal object DefaultApiManagerUpdateReservationClosure : Function<GetReservation, ReservationInfo> {
  override fun apply(response: GetReservation): ReservationInfo {
    return with(response) {
      // A null reservationName, or a seat with a null row or col, throws here. If the lock
      // constant were 10, the expiry would be ten minutes after this call.
      ReservationInfo(reservationName!!,
          totalPrice, total, amount, fee,
          ZonedDateTime.now().plusMinutes(DefaultApiManager.RESERVATION_LOCKTIME_MINUTES.toLong()),
          movedSeats ?: false,
          seats?.map { SeatCoordinates(it.row!!, it.col!!) }
              ?: LinkedList()
      )
    }
  }
}
