/*
 * Maps a RetrieveCart response to the cart item that findCartItem returns for the PAY_FOR_TICKETS
 * type, and discards the rest of the response.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.CartItemType
import com.bravenix.pmkino3.models.api.RetrieveCart

import io.reactivex.functions.Function

internal object DefaultApiManagerCheckoutCartWithTicketClosure : Function<RetrieveCart.Response, RetrieveCart.Response.Item.CartItemResponse> {
    override fun apply(response: RetrieveCart.Response) = response.findCartItem(CartItemType.PAY_FOR_TICKETS)
}
