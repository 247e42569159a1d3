/*
 * An Rx Action that, when run, asks the presenter's view, if it is not null, to preload the
 * booking web view with the cinema's online booking URL.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.models.Cinema
import io.reactivex.functions.Action

internal class SeatSelectPresenterRequestSetupPreloadWebViewClosure(private val setupClosure: SeatSelectPresenterRequestSetupClosure, private val cinema: Cinema) : Action {

    override fun run() {
        setupClosure.presenter.view?.onPreloadBookingWebView(cinema.onlineBookingUrl)
    }
}
