/*
 * Turns one GetCinemas response into an Observable that emits each entry of its cinemas iterable
 * in order, so it can serve flatMap-style operators.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.api.GetCinemas

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DefaultApiManagerCinemasClosure : Function<GetCinemas, Observable<Cinema>> {
    override fun apply(response: GetCinemas): Observable<Cinema> = Observable.fromIterable(response.cinemas)
}
