/*
 * Sets out the contract between the seat selection presenter and its view. The view calls the
 * presenter for setup, seat scans, ticket scans and the next step. The presenter replies with the
 * item list, errors, network state and booking URLs.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.models.mvp.MvpView
import com.bravenix.pmkino3.models.mvp.Presenter

interface SeatSelectMvp {

    interface ArticleBookingPresenter : Presenter<ArticleBookingView> {
        fun requestSetup()

        fun requestScanSeat(data: SeatSelectData)

        fun requestScanTicket()

        /**
         * The data may be null here, as it may be when it comes back through onRequestNextFailed.
         */
        fun requestNext(data: SeatSelectData?)

    }

    interface ArticleBookingView : MvpView {
        fun onListUpdated(items: MutableList<Data>, concessionsSeatScanEnabled: Boolean)

        fun onSyncNotPossible(e: SeatSelectPresenter.Error)

        fun onErrorNetworkRequired()

        fun onNetworkAvailable()

        fun onRequestScanSeatSuccess(data: SeatSelectData)

        fun onRequestScanTicketSuccess()

        /**
         * Receives the error with the same kind of nullable data that requestNext accepts.
         */
        fun onRequestNextFailed(e: SeatSelectPresenter.Error, data: SeatSelectData?)

        fun onErrorTicketLoad()

        fun onPreloadBookingWebView(url: String)

        fun onRedirectToBooking(url: String)

        fun onErrorNotSignedIn()

        fun onDisabled()

    }
}
