/*
 * Holds the current cinema and selector URL, either of which may be empty. It can set the cinema
 * locally or reload it from the server.
 */
package com.bravenix.pmkino3.controllers.cinema

import com.annimon.stream.Optional
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.SelectorUrl

import io.reactivex.Completable

interface CinemaInfoProvider {

    val cinema: Optional<Cinema>
    val selectorUrl: Optional<SelectorUrl>

    fun initializeForCinema(cinema: Cinema)
    fun refreshCinemaFromServer(): Completable
}
