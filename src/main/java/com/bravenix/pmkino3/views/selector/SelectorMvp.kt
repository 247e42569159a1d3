/*
 * Defines the contract between the cinema selector screen and its presenter. The view receives
 * cinema lists, location changes, errors and the final selection. The presenter is asked to set
 * up, fetch locations and select a cinema.
 */
package com.bravenix.pmkino3.views.selector

import android.location.Location

import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.mvp.MvpView

interface SelectorMvp {
    interface View : MvpView {
        fun onCinemasLoaded(cinemas: List<Cinema>)

        fun onErrorCinemas(t: Throwable)

        fun onErrorNetworkRequired(t: Throwable)

        fun onCinemaSelected(cinema: Cinema, switching: Boolean)

        fun onLocationUpdated(location: Location?)

        fun onErrorLocation()
    }

    interface Presenter : com.bravenix.pmkino3.models.mvp.Presenter<View> {

        fun requestSetup(forceChoice: Boolean)

        fun requestLastLocation()

        fun requestLocationUpdate()

        fun select(cinema: Cinema)

    }

}
