/*
 * Holds the reservation data from an API response as mutable properties that the mapper fills by
 * JSON name, on top of the fields of ApiResponse. Every parameter has a default, which the mapper
 * relies on when it calls the empty constructor.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class GetReservation(
    @field:JsonField(name = ["reservationName"]) var reservationName: String? = null,
    @field:JsonField(name = ["total"]) var total: Float = 0f,
    @field:JsonField(name = ["totalPrice"]) var totalPrice: Float = 0f,
    @field:JsonField(name = ["amount"]) var amount: Float = 0f,
    @field:JsonField(name = ["fee"]) var fee: Float = 0f,
    @field:JsonField(name = ["moveReason"]) var moveReason: String? = null,
    @field:JsonField(name = ["moveType"]) var moveType: String? = null,
    @field:JsonField(name = ["movedSeats"]) var movedSeats: Boolean? = false,
    @field:JsonField(name = ["seats"]) var seats: List<GetReservationSeat>? = null
) : ApiResponse()
