/*
 * Camera screen that scans a ticket code and, when the cinema requires it, a seat code, using
 * ZXingScannerView. On start it passes the seat_select_data extra to the presenter, and each
 * decoded result goes to the presenter, which chooses the view callback to call. The camera runs
 * between onResume and onPause. Failure callbacks show a toast and resume the preview. A completed
 * scan is returned under the same extra key with RESULT_OK.
 */
package com.bravenix.pmkino3.views.main.concession.scan

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import butterknife.OnClick
import com.f2prateek.dart.InjectExtra
import com.google.zxing.Result
import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.utils.LibraryUtil
import com.bravenix.pmkino3.views.base.MvpActivity
import de.eifelkinopruem.android.R
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

class ConcessionScannerActivity : MvpActivity<ConcessionScannerMvp.ScannerView, ConcessionScannerPresenter>(), ZXingScannerView.ResultHandler, ConcessionScannerMvp.ScannerView {

  /**
   * Can be null when the caller passes no extra; the presenter then keeps its own empty data.
   */
  @JvmField @InjectExtra("seat_select_data") var data: SeatSelectData? = null

  private var flashEnabled = false

  /**
   * These getters call findViewById on each access instead of caching the view.
   */
  private val barcodeView: ZXingScannerView get() = findViewById(R.id.barcodeView)
  private val ib_flash: ImageButton get() = findViewById(R.id.ib_flash)

  override fun onStart() {
    super.onStart()
    // Runs on every start, so each return to the foreground replaces the presenter's data with
    // this extra when the extra is non-null.
    presenter.requestSetup(data)
  }

  override fun onResume() {
    super.onResume()
    // Registers this activity to receive decoded results before the camera starts.
    barcodeView?.setResultHandler(this)
    barcodeView?.setAutoFocus(true)
    barcodeView.startCamera()
  }

  override fun onPause() {
    super.onPause()
    // Releases the camera while paused; onResume starts it again.
    barcodeView?.stopCamera()
  }

  override fun createPresenter(): ConcessionScannerPresenter {
    return ConcessionScannerPresenter()
  }

  override fun getLayoutResId(): Int = R.layout.activity_ticket_scan

  override fun handleResult(rawResult: Result) {
    Timber.v(rawResult.text) // Prints scan results
    Timber.v(rawResult.barcodeFormat.toString()) // Prints the scan format (qrcode, pdf417 etc.)
    // The scanner view stops delivering results after this callback until resumeCameraPreview is
    // called, which happens only in the failure callbacks and in the seat notice dialog's
    // callback.
    presenter?.requestProcessResult(rawResult)
  }

  override fun onUpdate(state: ConcessionScannerMvp.State) {
  }

  override fun onSeatScannedFailed() {
    LibraryUtil.longToast(this, R.string.dialog_scanner_code_invalid)
    barcodeView?.resumeCameraPreview(this)
  }

  override fun onScanComplete(result: SeatSelectData) {
    val data = Intent()
    // Uses the same key as the incoming extra, so callers read the result the same way they
    // supplied it.
    data.putExtra("seat_select_data", result)
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  override fun onTicketScannedSuccess(seatScanRequired: Boolean) {
    if (seatScanRequired) {
      // Scanning of the seat code resumes only when the dialog invokes its callback.
      Dialogs.noticeScanSeat(this, R.string.dialog_scanner_seat_required) { barcodeView?.resumeCameraPreview(this@ConcessionScannerActivity) }.show()
    }
  }

  override fun onTicketScannedFailed() {
    barcodeView?.resumeCameraPreview(this)
    LibraryUtil.longToast(this, R.string.dialog_scanner_code_invalid)
  }

  /**
   * Flips the flag and shows the icon for the new state, then applies the flag to the camera.
   */
  @OnClick(R.id.ib_flash) fun onFlashClick() {
    if (flashEnabled) {
      ib_flash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_off))
      flashEnabled = false
    } else {
      ib_flash.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_on))
      flashEnabled = true
    }
    barcodeView.setFlash(flashEnabled)
  }

  @OnClick(R.id.ib_back_button) fun onBackClicked() {
    finish()
  }

}
