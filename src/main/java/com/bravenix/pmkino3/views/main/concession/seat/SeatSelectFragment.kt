/*
 * Shows the tickets and seats a user can pick for a concession order, and relays the user's
 * choices to a presenter that answers through the view callbacks below. Setup runs in onResume
 * unless a scanner result is pending, in which case that result goes straight to
 * presenter.requestNext. The scanner and booking activities are launched for results, and
 * onActivityResult only stores or reports what comes back. Each spinner keeps its backing list in
 * its tag, and ticketSelected and onNextClick read those tags by position. Seat data for a seat
 * scan is held across the camera permission request.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.annimon.stream.Stream
import com.bravenix.pmkino3.R
import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.models.ConcessionOption
import com.bravenix.pmkino3.models.Seat
import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.models.web.ConcessionBookingError
import com.bravenix.pmkino3.models.web.ConcessionBookingSuccess
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.ui.dialog.DialogsBase
import com.bravenix.pmkino3.utils.LibraryUtil
import com.bravenix.pmkino3.utils.Views
import com.bravenix.pmkino3.views.base.MvpFragment
import com.bravenix.pmkino3.views.main.concession.booking.ConcessionBookingActivity
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerActivity
import com.bravenix.ui.PMTextView

import icepick.State

class SeatSelectFragment : MvpFragment<SeatSelectMvp.ArticleBookingView, SeatSelectMvp.ArticleBookingPresenter>(), SeatSelectMvp.ArticleBookingView {

	companion object {

		/**
		 * Request codes keep apart the booking, scan and permission round trips in
		 * onActivityResult and onRequestPermissionsResult.
		 */
		@JvmStatic
		private val CODE_BOOKING_RESULT: Int = 3

		@JvmStatic
		private val CODE_SCAN_RESULT: Int = 4

		@JvmStatic
		private val CODE_SCAN_PERMISSION: Int = 5

		// Result codes delivered by the booking activity
		@JvmStatic
		private val RESULT_SUCCESS: Int = 300

		/**
		 * Has the same value, 0, as Activity.RESULT_CANCELED.
		 */
		@JvmStatic
		private val RESULT_FAILURE: Int = 0
	}

	/**
	 * Scanner result stored by onActivityResult and consumed by the next onResume.
	 */
	private var result: SeatSelectData? = null

	/**
	 * Seat data waiting for the camera permission answer; it is null for ticket scans.
	 */
	private var rememberDataAfterPermissionCb: SeatSelectData? = null
	/**
	 * Kept so onNetworkAvailable can dismiss the dialog that onErrorNetworkRequired showed.
	 */
	private var networkDialog: Dialog? = null

	/**
	 * Replaced on every list update; when true, updateSeatsSpinner hides the seat picker because
	 * the seat comes from a scan.
	 */
	var concessionsSeatScanEnabled: Boolean = false
		private set

	/**
	 * Filled from an intent extra by the extra injector and kept across recreation by the Icepick
	 * state class.
	 */
	@State
	@JvmField
	var finishAfterSuccess = false

	/**
	 * Android calls onActivityResult before onResume when an activity result comes back, so a
	 * fresh scan result is already in result at this point.
	 */
	override fun onResume() {
		super.onResume()
		if(result == null) {
			requestSetup()
		} else {
			presenter.requestNext(result)
		}
		// Cleared so that a later resume without a new scan runs setup again instead of resending
		// the old data.
		result = null
		activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The extra "concession_resolution" is read as a success or an error parcelable depending
		// on the result code.
		if (requestCode == CODE_BOOKING_RESULT) {
			if(data == null) throw IllegalStateException("Data is null")

			when(resultCode) {

				RESULT_SUCCESS -> {
					val message: String? = data.getParcelableExtra<ConcessionBookingSuccess>("concession_resolution")?.message
					message ?: throw IllegalStateException("Error message not provided")

					// With finishAfterSuccess set, closing the notice finishes the host activity;
					// otherwise closing it does nothing.
					Dialogs.notice(context!!, message, if(finishAfterSuccess) Action0 { activity?.finish() } else Action0 { }).show()
				}

				RESULT_FAILURE -> {
					val message: String? = data.getParcelableExtra<ConcessionBookingError>("concession_resolution")?.message

					// Falls back to the generic failure text when the error carries no message.
					Dialogs.notice(context!!, message ?: getString(de.eifelkinopruem.android.R.string.tv_article_booking_failure)).show()
				}

				else -> throw IllegalStateException("Unknown result code")
			}
		} else if(requestCode == CODE_SCAN_RESULT && resultCode == Activity.RESULT_OK) {
			// Scans that end without RESULT_OK leave result null, so the next onResume runs setup
			// again.
			result = data?.getParcelableExtra("seat_select_data")
		}
	}

	override fun createPresenter(): SeatSelectMvp.ArticleBookingPresenter {
		return SeatSelectPresenter()
	}

	override fun getFragmentLayoutId(): Int {
		return de.eifelkinopruem.android.R.layout.fragment_seat_select
	}

	override fun onNetworkAvailable() {
		networkDialog?.dismiss()
	}

	override fun onErrorNotSignedIn() {
		// A completed login retries setup; the other choice finishes the activity.
		Dialogs.login(context!!, Action0 { presenter.requestSetup() }, Action0 { activity?.finish() })
					 .show()
	}

	override fun onErrorNetworkRequired() {
		networkDialog = Dialogs.networkRequired(context!!)
		networkDialog?.show()
	}

	override fun onErrorTicketLoad() {
		DialogsBase.errorTicketsSync(context!!, Action0 { presenter.requestSetup() }, Action0 { }).show()
		resetViews()
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// On a grant the remembered data goes to the scanner, which is null for a ticket scan.
		if(requestCode == CODE_SCAN_PERMISSION && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_DENIED) {
			goToScanActivity(rememberDataAfterPermissionCb)
		} else {
			Dialogs.notice(context!!, de.eifelkinopruem.android.R.string.dialog_notice_permission_required).show()
		}
		// Cleared whatever the answer was, so stale seat data never reaches a later scan.
		rememberDataAfterPermissionCb = null
	}

	/**
	 * Loads the booking URL into the preloader WebView with JavaScript on; setting a WebViewClient
	 * keeps page navigation inside that WebView.
	 */
	override fun onPreloadBookingWebView(url: String) {
		class CustomWebViewClient : WebViewClient()

		val wvc = CustomWebViewClient()
		val view = requireView().findViewById<WebView>(R.id.wv_seatselect_preloader)
		view.webViewClient = wvc
		val settings = view.settings
		settings.javaScriptEnabled = true
		view.loadUrl(url)
	}

	override fun onRequestScanTicketSuccess() {
		if(ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(arrayOf(Manifest.permission.CAMERA), CODE_SCAN_PERMISSION)
			// A ticket scan has no seat data to carry through the permission request.
			rememberDataAfterPermissionCb = null
		} else {
			goToScanActivity(null)
		}
	}

	override fun onRequestScanSeatSuccess(data: SeatSelectData) {
		if(ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(arrayOf(Manifest.permission.CAMERA), CODE_SCAN_PERMISSION)
			// Stored so onRequestPermissionsResult can start the seat scan with this data once the
			// camera is allowed.
			rememberDataAfterPermissionCb = data
		} else {
			goToScanActivity(data)
		}
	}

	override fun onListUpdated(items: MutableList<Data>, concessionsSeatScanEnabled: Boolean) {
		this.concessionsSeatScanEnabled = concessionsSeatScanEnabled

		updateSpinner(items)
		// An empty list shows only the status text; otherwise everything is hidden first and then
		// the spinner block, description and note are shown.
		if(items.isEmpty()) {
			val view = requireView().findViewById<TextView>(R.id.tv_status)
			view.setVisibility(View.VISIBLE)
		} else {
			resetViews()

			Stream.of(
					requireView().findViewById<View>(R.id.l_spinner),
					requireView().findViewById<PMTextView>(R.id.tv_description),
					requireView().findViewById<PMTextView>(R.id.tv_note)
			).forEach { it.visibility = View.VISIBLE }
		}
	}

	override fun onRequestNextFailed(error: SeatSelectPresenter.Error, data: SeatSelectData?) {
		// Only these two cases give feedback; SEAT_NOT_SELECTED without data, or any other error,
		// shows nothing.
		if(error === SeatSelectPresenter.Error.TICKET_NOT_SELECTED) {

			Dialogs.notice(context!!, de.eifelkinopruem.android.R.string.dialog_seatselect_scan_ticket_to_proceed)
					.show()
		} else if(error === SeatSelectPresenter.Error.SEAT_NOT_SELECTED && data != null) {

			// Confirming starts the seat scan flow, including the permission check, with the given
			// data.
			Dialogs.confirm(
					context!!, Action0 { onRequestScanSeatSuccess(data) },
					de.eifelkinopruem.android.R.string.dialog_seatselect_scan_seat_to_proceed_title,
					de.eifelkinopruem.android.R.string.dialog_seatselect_scan_seat_to_proceed,
					de.eifelkinopruem.android.R.string.button_next
			).show()
		}
	}

	override fun onSyncNotPossible(error: SeatSelectPresenter.Error) {
		LibraryUtil.longToast(this, de.eifelkinopruem.android.R.string.toast_tickets_nosync_guest)
	}

	override fun onRedirectToBooking(bookingUrl: String) {
		val intent = Intent(activity, ConcessionBookingActivity::class.java)
		intent.putExtra("web_url", bookingUrl)
		startActivityForResult(intent, CODE_BOOKING_RESULT)
	}

	override fun onDisabled() {
		Dialogs.disabledSeatConcessions(context!!, Action0 { activity?.finish() })
	}

	/**
	 * The spinner tag holds the ticket list that updateTicketSpinner stored, in adapter order, so
	 * position picks the matching ticket.
	 */
	fun ticketSelected(spinner: Spinner, position: Int) {
		val list = (spinner.tag as List<*>).filterIsInstance<Data>()
		updateSeatsSpinner(list[position])
	}

	fun onScanClick() {
		presenter.requestScanTicket()
	}

	fun onNextClick() {

		val spinner = requireView().findViewById<Spinner>(R.id.s_seats)
		// The tag is set only after updateSeatsSpinner has run; before that the presenter receives
		// null.
		val data = if(spinner.tag != null) {
			val seats = (spinner.tag as List<*>).filterIsInstance<Seat>()
			// Because the adapter was built from the same list, the selected position indexes the
			// same Seat; for example, position 1 gives the second seat's ticketId.
			SeatSelectData((seats[spinner.selectedItemPosition]).ticketId)
		} else {
			null
		}

		presenter.requestNext(data)
	}

	private fun requestSetup() {
		resetViews()
		presenter.requestSetup()
	}

	private fun resetViews() {
		Stream.of(
				requireView().findViewById<View>(R.id.l_spinner),
				requireView().findViewById<PMTextView>(R.id.tv_description),
				requireView().findViewById<PMTextView>(R.id.tv_status),
				requireView().findViewById<PMTextView>(R.id.tv_note)
		).forEach { it.visibility = View.GONE }
	}

	/**
	 * An empty list leaves both spinners as they were.
	 */
	private fun updateSpinner(list: MutableList<Data>) {

		if(list.isNotEmpty()) {

			val selected = updateTicketSpinner(list)

			updateSeatsSpinner(selected)

			Stream.of(
					requireView().findViewById<Spinner>(R.id.s_tickets),
					requireView().findViewById<Spinner>(R.id.s_seats),
					requireView().findViewById<PMTextView>(R.id.tv_description)
			).forEach { it.visibility = View.VISIBLE }
		}
	}

	/**
	 * Always preselects the first ticket and returns it so the seat spinner can be filled for it;
	 * the caller makes sure list is not empty.
	 */
	private fun updateTicketSpinner(list: MutableList<Data>): Data {
		val titles = list.map { it.movieTitle }
		val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, titles)
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

		var spinner = requireView().findViewById<Spinner>(R.id.s_tickets)
		spinner.setAdapter(adapter)
		spinner = requireView().findViewById(R.id.s_tickets)
		spinner.setSelection(0)

		Stream.of(requireView().findViewById<PMTextView>(R.id.tv_tickets))
				.forEach { it.visibility = View.VISIBLE }

		spinner = requireView().findViewById(R.id.s_tickets)
		spinner.tag = list

		return list[0]
	}

	/**
	 * Rebuilds the seat spinner for one ticket and stores that ticket's seats in its tag for
	 * onNextClick.
	 */
	private fun updateSeatsSpinner(data: Data) {
		val seats = data.seats
		val list = seats.map { s -> createSeatString(s) }
		val adapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, list)
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

		var spinner = requireView().findViewById<Spinner>(R.id.s_seats)
		spinner.setAdapter(adapter)
		spinner = requireView().findViewById(R.id.s_seats)
		spinner.setSelection(0)

		spinner = requireView().findViewById(R.id.s_seats)
		spinner.tag = data.seats

		Stream.of(
				requireView().findViewById<PMTextView>(R.id.tv_seats),
				requireView().findViewById<Spinner>(R.id.s_seats)
		).forEach {
			// The label and spinner show only when seats are picked by hand, which means seat
			// scanning is off.
			view -> Views.setVisibleOrGoneIf(view, !concessionsSeatScanEnabled)
		}
	}

	/**
	 * Labels a seat as name plus option, for example seat "A12" with FASTLANE gives "A12 ("
	 * followed by the fastlane string and ")"; a null or other option throws.
	 */
	private fun createSeatString(seat: Seat): String {
		val concessionOption = seat.concessionOption ?: throw IllegalStateException("Illegal concession option")

		val concessionName = when(concessionOption) {
			ConcessionOption.SEAT_DELIVERY -> getString(de.eifelkinopruem.android.R.string.global_concession_option_seatdelivery)
			ConcessionOption.FASTLANE -> getString(de.eifelkinopruem.android.R.string.global_concession_option_fastlane)
			else -> throw IllegalStateException("Illegal concession option")
		}

		return String.format("%s (%s)", seat.name, concessionName)
	}

	/**
	 * The scanner gets the data under the same key that onActivityResult reads back.
	 */
	private fun goToScanActivity(data: SeatSelectData?) {
		val intent = Intent(context, ConcessionScannerActivity::class.java)
		intent.putExtra("seat_select_data", data)

		startActivityForResult(intent, CODE_SCAN_RESULT)
	}

	override fun showLoading() {
		val bar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
		bar.visibility = View.VISIBLE

		val mainContent = requireView().findViewById<ViewGroup>(R.id.mainContent)
		// INVISIBLE keeps the content's layout space while the progress bar shows, and hideLoading
		// reverses both changes.
		mainContent.visibility = View.INVISIBLE
	}

	override fun hideLoading() {
		val bar = requireView().findViewById<ProgressBar>(R.id.progress_bar)
		bar.visibility = View.GONE

		val mainContent = requireView().findViewById<ViewGroup>(R.id.mainContent)
		mainContent.visibility = View.VISIBLE
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
