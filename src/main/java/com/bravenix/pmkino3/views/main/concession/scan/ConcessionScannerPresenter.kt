/*
 * Keeps a SeatSelectData across scans and routes each decoded code by the current state. The state
 * is derived on each call from that data and the current cinema's concessionsSeatScan flag. Ticket
 * codes are accepted in CODE_128, CODE_39 or QR_CODE format, and seat codes must be QR codes with
 * two hyphen-separated parts. After every scan the view receives a callback for the outcome and
 * then onUpdate with the new state.
 */
package com.bravenix.pmkino3.views.main.concession.scan

import com.annimon.stream.Stream
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.auth.AuthManager
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.network.api.ApiManager
import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.models.mvp.AppPresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ConcessionScannerPresenter : AppPresenter<ConcessionScannerMvp.ScannerView>(), ConcessionScannerMvp.ScannerPresenter {

  @Inject lateinit var api: ApiManager
  @Inject lateinit var auth: AuthManager
  @Inject lateinit var cinemaInfoProvider: CinemaInfoProvider

  private val subscriptions = CompositeDisposable()

  /**
   * Starts empty and is replaced by non-null setup data or by a scanned ticket.
   */
  private var result: SeatSelectData = SeatSelectData()

  override fun onDestroy() {
    super.onDestroy()
    subscriptions.clear()
  }

  override fun onCreateComponent(component: AppComponent) {
    super.onCreateComponent(component)
    component.inject(this)
  }

  fun requestSetup(piggyBack: SeatSelectData?) {
    if (piggyBack != null) {
      result = piggyBack
    }
    view?.onUpdate(determineState())
  }

  fun requestProcessResult(result: Result) {
    // A result arriving in SCAN_COMPLETE throws IllegalStateException.
    when (determineState()) {
      ConcessionScannerMvp.State.SCAN_TICKET -> processTicketResult(result)
      ConcessionScannerMvp.State.SCAN_SEAT -> processSeatResult(result)
      else -> throw IllegalStateException("Illegal state")
    }
  }

  private fun processTicketResult(result: Result) {
    // The list is non-empty only when the scanned format is one of the three accepted formats; for
    // example, an EAN_13 result gives an empty list and onTicketScannedFailed.
    val formats = Stream.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE)
        .filter { format -> format == result.barcodeFormat }
        .toList()
    if (!formats.isEmpty()) {
      // Builds new data from the ticket text alone, so seat fields from any earlier data are
      // dropped.
      this.result = SeatSelectData(result.text)
      // The state after the ticket decides the outcome: SCAN_COMPLETE finishes at once, and
      // SCAN_SEAT asks the view to prompt for a seat code.
      when (determineState()) {
        ConcessionScannerMvp.State.SCAN_COMPLETE -> view?.onScanComplete(this.result)
        ConcessionScannerMvp.State.SCAN_SEAT -> view?.onTicketScannedSuccess(true)
        else -> view?.onTicketScannedFailed()
      }
    } else view?.onTicketScannedFailed()
    view?.onUpdate(determineState())
  }

  private fun processSeatResult(result: Result) {
    if (result.barcodeFormat == BarcodeFormat.QR_CODE) {
      // For example, "R7-12" gives two parts and is accepted, while "R7-12-3" gives three parts
      // and text with no hyphen gives one, and both call onSeatScannedFailed.
      val splitCode = result.text.split("-")
      if (splitCode.size == 2) {
        // copy keeps the ticket data and replaces only the two seat fields.
        this.result = this.result.copy(seatRowHashCode = splitCode[0], seatMaskedNo = splitCode[1])
        when (determineState()) {
          ConcessionScannerMvp.State.SCAN_COMPLETE -> view?.onScanComplete(this.result)
          else -> view?.onTicketScannedFailed()
        }
      } else view?.onSeatScannedFailed()
    } else view?.onSeatScannedFailed()
    view?.onUpdate(determineState())
  }

  private fun determineState(): ConcessionScannerMvp.State {
    // Reads the cinema setting on each call, so the state follows the current cinema; a cinema
    // must be present.
    return result.getState(cinemaInfoProvider.cinema.get().modules.concessionsSeatScan)
  }

}
