/*
 * Maps a GetPurchases response to the List of Purchase returned by its getPurchases() method, and
 * drops the wrapper.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Purchase
import com.bravenix.pmkino3.models.api.GetPurchases

import io.reactivex.functions.Function

internal object DefaultApiManagerPurchasesClosure : Function<GetPurchases, List<Purchase>> {
    override fun apply(purchases: GetPurchases) = purchases.getPurchases()
}
