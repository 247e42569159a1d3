/*
 * Maps a retrieved cart response to the cart item that findCartItem returns for type
 * DEPOSIT_INTO_CUSTOMERCARD, as an RxJava Function.
 */
package com.bravenix.pmkino3.views.main.customercard

import com.bravenix.pmkino3.models.CartItemType
import com.bravenix.pmkino3.models.api.RetrieveCart

import io.reactivex.functions.Function

/**
 * Stateless singleton, so one instance can be shared by any stream.
 */
object CustomerCardPresenterRetrieveCartClosure : Function<RetrieveCart.Response, RetrieveCart.Response.Item.CartItemResponse> {

    override fun apply(cart: RetrieveCart.Response): RetrieveCart.Response.Item.CartItemResponse {
        return cart.findCartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD)
    }

}
