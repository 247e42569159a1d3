/*
 * Holds one seat position; either value stays null when the JSON lacks it.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class GetReservationSeat(
    @field:JsonField(name = ["row"]) var row: Int? = null,
    @field:JsonField(name = ["col"]) var col: Int? = null
)
