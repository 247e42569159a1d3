/*
 * Maps a GetSalesStats.Response to its data list of SalesStats, so the response wrapper is dropped
 * before results reach subscribers.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.SalesStats
import com.bravenix.pmkino3.models.api.GetSalesStats

import io.reactivex.functions.Function

internal object DefaultApiManagerGetSalesStatsInRangeClosure : Function<GetSalesStats.Response, List<SalesStats>> {
    override fun apply(response: GetSalesStats.Response) = response.data
}
