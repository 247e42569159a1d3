/*
 * Stateless RxJava Function that unwraps a GetCinema response into its Cinema by calling get() on
 * it.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.api.GetCinema

import io.reactivex.functions.Function

internal object DefaultApiManagerCinemaClosure : Function<GetCinema, Cinema> {
    override fun apply(cinema: GetCinema) = cinema.get()
}
