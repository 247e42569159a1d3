/*
 * Flattens a GetPaymentOptions response into an Observable that emits each PaymentOption of its
 * options, one item per option, for use with flatMap-style operators.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.PaymentOption
import com.bravenix.pmkino3.models.api.GetPaymentOptions

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DefaultApiManagerPaymentOptionsClosure : Function<GetPaymentOptions, Observable<PaymentOption>> {
    override fun apply(result: GetPaymentOptions): Observable<PaymentOption> = Observable.fromIterable(result.options)
}
