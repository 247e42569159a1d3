/*
 * Maps a GetPerformance response to the SinglePerformance held in its performance field, and
 * discards the rest of the response.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.SinglePerformance
import com.bravenix.pmkino3.models.api.GetPerformance

import io.reactivex.functions.Function

internal object DefaultApiManagerGetPerformanceClosure : Function<GetPerformance, SinglePerformance> {
    override fun apply(performance: GetPerformance) = performance.performance
}
