/*
 * Extracts the entries list from a GetCustomerCardHistory response, so the stream downstream
 * carries plain CustomerCardHistory items instead of the response wrapper.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.CustomerCardHistory
import com.bravenix.pmkino3.models.api.GetCustomerCardHistory

import io.reactivex.functions.Function

internal object DefaultApiManagerCustomerCardHistoryClosure : Function<GetCustomerCardHistory, List<CustomerCardHistory>> {
    override fun apply(history: GetCustomerCardHistory) = history.entries
}
