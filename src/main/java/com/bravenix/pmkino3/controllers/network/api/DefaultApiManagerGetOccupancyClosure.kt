/*
 * Reduces a GetOccupancy response to its list of Seat objects, which is emitted downstream as one
 * value.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Seat
import com.bravenix.pmkino3.models.api.GetOccupancy

import io.reactivex.functions.Function

internal object DefaultApiManagerGetOccupancyClosure : Function<GetOccupancy, List<Seat>> {
    override fun apply(occupancy: GetOccupancy) = occupancy.seats
}
