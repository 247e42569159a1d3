/*
 * Contract between the concession scanner screen and its presenter: the scan states, the callbacks
 * the presenter calls on the view, and the presenter type.
 */
package com.bravenix.pmkino3.views.main.concession.scan

import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.models.mvp.MvpView
import com.bravenix.pmkino3.models.mvp.Presenter

interface ConcessionScannerMvp {

  enum class State {
    /**
     * The presenter derives the state from its SeatSelectData each time instead of storing it.
     */
    SCAN_TICKET, SCAN_SEAT, SCAN_COMPLETE
  }

  interface ScannerView : MvpView {
    fun onUpdate(state: ConcessionScannerMvp.State)

    fun onScanComplete(result: SeatSelectData)
    fun onSeatScannedFailed()
    fun onTicketScannedSuccess(seatScanRequired: Boolean)
    fun onTicketScannedFailed()
  }

  interface ScannerPresenter : Presenter<ScannerView>

}
