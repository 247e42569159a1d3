/*
 * Runs the concession flow end to end. SeatSelectActivity lists the user's tickets,
 * ConcessionScannerActivity reads a ticket code and a seat code, and the select screen builds a
 * shop URL from them that ConcessionBookingActivity opens in a WebView. The activities are driven
 * by hand: the select controller is paused and stopped while the scanner runs, the scanner's
 * result intent is delivered with receiveResult, and restart/resume lets the select screen act on
 * it. The same flow then repeats with the ticket picked from the list instead of scanned.
 */
package com.bravenix.pmkino3.views.main.concession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;
import com.bravenix.pmkino3.models.SeatSelectData;
import com.bravenix.pmkino3.models.web.ConcessionBookingSuccess;
import com.bravenix.pmkino3.views.main.concession.booking.ConcessionBookingActivity;
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerActivity;
import com.bravenix.pmkino3.views.main.concession.seat.SeatSelectActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** Snacks to the seat: the ticket list, the ticket and seat scan, the shop's answer. */
public class ConcessionTest extends BackendTest {

	@Test
	public void theBoughtTicketIsListedItsScannedCodesLeadToTheShopAndTheShopsSuccessComesBack() throws Exception {
		logInThroughHelper("anna.becker@example.org", "kino1234");
		// The id of the backend's first purchase is the code the scanner is later given.
		String ticketId = backend.purchases().get(0).getString("ticketID");
		// The camera permission is granted up front for the scanner.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ActivityController<SeatSelectActivity> controller = Robolectric.buildActivity(SeatSelectActivity.class).setup().visible();
		SeatSelectActivity select = controller.get();
		Spinner tickets = select.findViewById(R.id.s_tickets);
		await("the ticket list", () -> tickets.getAdapter() != null && tickets.getAdapter().getCount() == 1);
		// The spinner shows one entry per ticket, labelled with the purchase's movie name.
		assertEquals(backend.purchases().get(0).getString("movieName"), tickets.getAdapter().getItem(0));

		select.findViewById(R.id.b_scan).performClick();
		Intent scan = shadowOf(select).getNextStartedActivity();
		// The select screen is stopped while the scanner is in front, as it would be on a device.
		controller.pause().stop();
		ConcessionScannerActivity scanner = Robolectric.buildActivity(ConcessionScannerActivity.class, scan).setup().get();
		// A code of another format that is not a ticket is refused with the invalid-code toast,
		// and the scanner keeps going.
		scanner.handleResult(new Result("4006381333931", null, null, BarcodeFormat.EAN_13));
		assertEquals(select.getString(R.string.dialog_scanner_code_invalid), ShadowToast.getTextOfLatestToast());
		// The ticket code comes first, then the seat as "row-col". After both, the scanner
		// finishes with row "5" and column "6" as strings.
		scanner.handleResult(new Result(ticketId, null, null, BarcodeFormat.QR_CODE));
		scanner.handleResult(new Result("5-6", null, null, BarcodeFormat.QR_CODE));
		assertTrue(scanner.isFinishing());
		Intent scanned = shadowOf(scanner).getResultIntent();
		assertEquals(new SeatSelectData(ticketId, "5", "6"), scanned.getParcelableExtra("seat_select_data"));

		// The scanner's result goes back to the select screen, and only on restart/resume does it
		// start the shop activity.
		shadowOf(select).receiveResult(scan, Activity.RESULT_OK, scanned);
		controller.restart().resume();
		Intent shop = shadowOf(select).getNextStartedActivity();
		String url = shop.getStringExtra("web_url");
		// On the scan path the shop URL ends with the ticket id plus the row and column as query
		// parameters.
		assertTrue(url, url.endsWith("concession/" + ticketId + "?row=5&col=6"));

		ConcessionBookingActivity booking = Robolectric.buildActivity(ConcessionBookingActivity.class, shop).setup().get();
		WebView web = StartTest.find(booking.getWindow().getDecorView(), WebView.class);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The client reads success=true from the query and decodes the '+' signs in message to
		// spaces. It finishes with result code 300 and a ConcessionBookingSuccess carrying that
		// message.
		client.onPageStarted(web, "https://success.concession.example/?success=true&message=Bestellung+O1+eingegangen", null);
		assertEquals(300, shadowOf(booking).getResultCode());
		ConcessionBookingSuccess success = shadowOf(booking).getResultIntent().getParcelableExtra("concession_resolution");
		assertEquals("Bestellung O1 eingegangen", success.getMessage());

		// the list path: the ticket chosen in the list goes to the scanner, which then wants only the seat
		assertTrue(select.findViewById(R.id.b_next).isShown());
		select.findViewById(R.id.b_next).performClick();
		// b_next opens a dialog whose positive button starts the scanner for the seat alone.
		android.view.View scanSeat = ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE);
		assertTrue(scanSeat.isShown());
		scanSeat.performClick();
		scan = shadowOf(select).getNextStartedActivity();
		// Stopped again, as on the scan path, before the scanner runs.
		controller.pause().stop();
		scanner = Robolectric.buildActivity(ConcessionScannerActivity.class, scan).setup().get();
		scanner.handleResult(new Result("5-6", null, null, BarcodeFormat.QR_CODE));
		shadowOf(select).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
		controller.restart().resume();
		url = shadowOf(select).getNextStartedActivity().getStringExtra("web_url");
		// On the list path the ticket segment carries a "-1" suffix after the id.
		assertTrue(url, url.endsWith("concession/" + ticketId + "-1?row=5&col=6"));
	}

}
