package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.PaymentOption
import com.bravenix.pmkino3.models.exception.ApiException

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.Collections

internal object DefaultApiManagerPaymentOptionsErrorClosure : Function<Throwable, SingleSource<out List<PaymentOption>>> {
    // An API error with HTTP 405 yields an empty list; any other error is passed on
    override fun apply(error: Throwable): SingleSource<out List<PaymentOption>> =
        if (error is ApiException && error.response.httpStatus == 405)
            /**
             * The type fits Single.onErrorResumeNext. The empty list is immutable, so callers must
             * not add to it.
             */
            Single.just(Collections.emptyList())
        else
            Single.error(error)
}
