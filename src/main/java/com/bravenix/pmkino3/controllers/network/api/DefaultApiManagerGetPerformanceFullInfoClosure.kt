/*
 * Combines three results into one PerformanceInfo. As a Function3 it suits a three-source zip or
 * combineLatest, and it passes GetInfo, GetTheatre and GetPrices to the PerformanceInfo
 * constructor in that order.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.api.GetInfo
import com.bravenix.pmkino3.models.api.GetPrices
import com.bravenix.pmkino3.models.api.GetTheatre
import com.bravenix.pmkino3.models.api.PerformanceInfo

import io.reactivex.functions.Function3

internal object DefaultApiManagerGetPerformanceFullInfoClosure : Function3<GetInfo, GetTheatre, GetPrices, PerformanceInfo> {
    override fun apply(info: GetInfo, theatre: GetTheatre, prices: GetPrices) = PerformanceInfo(info, theatre, prices)
}
