package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.models.Cinema
import io.reactivex.functions.Action

internal class SeatSelectPresenterRequestSetupClosure1x1(private val outer: SeatSelectPresenterRequestSetupClosure, private val cinema: Cinema) : Action {

    override fun run() {
        outer.presenter.view?.onPreloadBookingWebView(cinema.onlineBookingUrl)
    }
}
