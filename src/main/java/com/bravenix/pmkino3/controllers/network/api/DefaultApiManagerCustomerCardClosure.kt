/*
 * Unwraps a GetCustomerCard response to its CustomerCard field, for use as a map step in an RxJava
 * chain.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.CustomerCard
import com.bravenix.pmkino3.models.api.GetCustomerCard

import io.reactivex.functions.Function

internal object DefaultApiManagerCustomerCardClosure : Function<GetCustomerCard, CustomerCard> {
    override fun apply(card: GetCustomerCard) = card.customerCard
}
