/*
 * Places a two-ticket reservation for performance 10204 directly through a ConfirmPresenter's
 * ApiManager, starts ConfirmActivity with it, and checks the purchases the backend records for
 * each path: reserve only, voucher, online payment and no login. The backend starts with SEEDED
 * purchases, so await(what, added) polls until that many more exist and returns the newest.
 * payment starts PaymentActivity from the intent the caller recorded. payOnline fetches the
 * payment link itself and hands the provider's redirect to the app's WebViewClient. Both are
 * public so CustomerCardTest can reuse them.
 */
package com.bravenix.pmkino3.views.main.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.SinglePerformance;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.api.ReservationInfo;
import com.bravenix.pmkino3.utils.LoginHelper;
import com.bravenix.pmkino3.views.payment.PaymentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.eifelkinopruem.android.R;

/** Confirming a reservation: reserve only, pay by voucher, pay online through the provider, without login. */
public class ConfirmTest extends BackendTest {

	@Test
	public void reservingWithoutPayingPutsAnUnpaidPurchaseInTheHistory() {
		ConfirmActivity confirm = confirm(login("anna.becker@example.org", "kino1234"));
		confirm.findViewById(R.id.button_reserve).performClick();
		// Reserving asks for confirmation in a dialog, and its positive button sends the
		// reservation.
		positive();
		JSONObject purchase = await("the purchase", 1);
		assertEquals("NOT_PAID", purchase.optString("method"));
	}

	@Test
	public void aValidVoucherPaysAndAnUnknownOneIsRefused() {
		ConfirmActivity confirm = confirm(login("anna.becker@example.org", "kino1234"));
		// The voucher is checked asynchronously once its text is set, so the status text is
		// polled.
		voucher(confirm, "GS-9999");
		TextView status = confirm.findViewById(R.id.tv_voucher_status);
		await("the voucher refused", () -> status.getText().length() > 0);
		assertEquals(confirm.getString(VoucherState.NOT_FOUND.statusTextRes), status.getText().toString());

		// Replacing the text starts a new check, and the status is polled until it shows VALID.
		voucher(confirm, "GS-0001");
		await("the voucher accepted", () -> status.getText().toString().equals(confirm.getString(VoucherState.VALID.statusTextRes)));
		confirm.findViewById(R.id.button_pay).performClick();
		positive();
		assertEquals("PAID_VOUCHER", await("the purchase", 1).optString("method"));
		// Paying draws on the voucher; the test expects its remaining amount to fall below 50.0.
		assertTrue(backend.voucher("GS-0001").optDouble("amount") < 50.0);
	}

	@Test
	public void payingOnlineWalksTheOptionListThePaymentLinkAndTheProvidersRedirectToAPaidPurchase() throws Exception {
		ConfirmActivity confirm = confirm(login("anna.becker@example.org", "kino1234"));
		PaymentActivity payment = pay(confirm);
		payOnline(payment, "");
		assertTrue(payment.isFinishing());
		// The payment result is handed back by hand against the intent ConfirmActivity started for
		// a result. getNext removes that intent, which payment() only peeked.
		shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
				shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		assertEquals("PAID_EXTERNAL", await("the purchase", 1).optString("method"));
	}

	@Test
	public void aFailureRedirectReturnsToConfirmWithTheFailureMessage() throws Exception {
		ConfirmActivity confirm = confirm(login("anna.becker@example.org", "kino1234"));
		PaymentActivity payment = pay(confirm);
		// The "?result=fail" query makes the provider redirect to its failure address. The payment
		// screen then shows its failure dialog and adds no purchase.
		payOnline(payment, "?result=fail");
		MaterialDialog failed = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(payment.getString(R.string.dialog_paymentfailed), failed.getContentView().getText().toString());
		failed.getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(payment.isFinishing());
		assertEquals(0, backend.purchases().size() - SEEDED);
	}

	@Test
	public void withoutLoginConfirmShowsItsLoginRequiredError() {
		Reservation reservation = login("anna.becker@example.org", "kino1234");
		// Logging out after the reservation is placed makes the confirm screen open without a
		// login, and it shows the general error dialog.
		App.daggerComponent(app()).authManager().destroy(false);
		ConfirmActivity confirm = confirm(reservation);
		MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(confirm.getString(R.string.dialog_error_general), error.getContentView().getText().toString());
	}

	// ---------------------------------------------------------------- helpers

	private static final int SEEDED = 3;

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Logs in through the app's LoginHelper and places a reservation of two tickets. */
	private static Reservation login(String email, String password) {
		logInThroughHelper(email, password);
		return reserve(App.daggerComponent(app()));
	}

	/**
	 * A fresh presenter is given the component only to reach its injected apiManager; it is not
	 * attached to any screen.
	 */
	private static ConfirmPresenter inject(AppComponent component) {
		ConfirmPresenter presenter = new ConfirmPresenter();
		presenter.onCreateComponent(component);
		return presenter;
	}

	/** A reservation as the assigned-seating booking screen places it: two adult tickets of the performance 10204. */
	private static Reservation reserve(AppComponent component) {
		ConfirmPresenter injected = inject(component);
		// The performance is taken from movie 102's list; if no id matches, it stays null.
		Movie movie = injected.apiManager.getMovie(102).blockingGet();
		Performance performance = null;
		for (Performance p : movie.getPerformances())
			if (p.getId().equals("10204"))
				performance = p;
		SinglePerformance single = injected.apiManager.getPerformance("10204").blockingGet();
		// The price map is keyed by seat-type id, and "1" is taken for both the seat type and the
		// price group.
		Map<String, SeatType> seatTypes = single.getPrices().createMap();
		SeatType parkett = seatTypes.get("1");
		PriceGroup adult = parkett.getPriceGroup("1").get();
		List<Seat> seats = new java.util.ArrayList<>();
		// The two seats carry only their type and price group, with no position.
		for (int i = 0; i < 2; i++)
			seats.add(Seat.newBuilder().withTypes(parkett, adult).build());
		TicketCounts counts = new TicketCounts();
		counts.put("1", 2);
		// newReservation places the reservation on the server. Its deadline, prices, fee and name
		// are copied into the Reservation the confirm screen expects.
		ReservationInfo info = injected.apiManager.newReservation(performance, seats).blockingGet();
		Reservation reservation = new Reservation(movie, performance, seats, counts, seatTypes,
				info.getReservationDeadline(), info.getTotalPrice(), info.getTotal(), info.getAmount(), info.getFee(),
				single.getParameters().getSeatPercentFee());
		reservation.setReservationName(info.getReservationName());
		return reservation;
	}

	/** Starts the confirm screen as SelectedBookingFragment does and waits until it is set up. */
	private ConfirmActivity confirm(Reservation reservation) {
		Intent intent = new Intent(app(), ConfirmActivity.class);
		intent.putExtra("reservation", reservation);
		// The extras mirror what the booking screen passes: the reservation and its ticket price.
		intent.putExtra("total_price", reservation.getPriceInfo().getTicketPrice());
		ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().visible().get();
		// Set-up ends either in a dialog (the error path) or with the progress bar no longer
		// visible.
		await("the confirm screen", () -> ShadowDialog.getLatestDialog() != null
				|| confirm.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE);
		return confirm;
	}

	private static void positive() {
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
	}

	/**
	 * With added 1, this waits for SEEDED + 1 = 4 purchases and returns index 3, the newest.
	 */
	private JSONObject await(String what, int added) {
		await(what, () -> backend.purchases().size() == SEEDED + added);
		return backend.purchases().get(SEEDED + added - 1);
	}

	private static void voucher(ConfirmActivity confirm, String code) {
		// The voucher field must be visible before the code is typed in.
		assertTrue(confirm.findViewById(R.id.et_voucher).isShown());
		((EditText) confirm.findViewById(R.id.et_voucher)).setText(code);
	}

	/** Pays, as the button does, and follows the confirm screen to the payment screen. */
	private static PaymentActivity pay(ConfirmActivity confirm) {
		confirm.findViewById(R.id.button_pay).performClick();
		return payment(confirm);
	}

	/** The payment screen an activity started for a result, once it lists the payment options. */
	public static PaymentActivity payment(Activity from) {
		// peek leaves the intent in place, so the caller can later take it with
		// getNextStartedActivityForResult for receiveResult.
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().visible().get();
		// The options load asynchronously, and the test waits for exactly two of them.
		await("the payment options", () -> payment.findViewById(R.id.rv_paymentoptions) != null
				&& ((RecyclerView) payment.findViewById(R.id.rv_paymentoptions)).getAdapter().getItemCount() == 2);
		return payment;
	}

	/**
	 * Picks the first payment option, waits for the payment link in the web view and hands the app's own web client
	 * the address the provider's page redirects to.
	 */
	public static WebView payOnline(PaymentActivity payment, String query) throws Exception {
		RecyclerView options = payment.findViewById(R.id.rv_paymentoptions);
		// The list gets a fixed 1080×1920 layout so view holders exist; otherwise
		// findViewHolderForAdapterPosition returns null.
		options.measure(0, 0);
		options.layout(0, 0, 1080, 1920);
		options.findViewHolderForAdapterPosition(0).itemView.performClick();
		// The one-slot array lets the polling lambda store the WebView it finds.
		WebView[] web = {null};
		await("the payment page", () -> (web[0] = StartTest.find(payment.getWindow().getDecorView(), WebView.class)) != null
				&& shadowOf(web[0]).getLastLoadedUrl() != null);
		// The query is appended to the loaded link, and redirects are turned off so that the 302
		// and its Location header can be read.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web[0]).getLastLoadedUrl() + query).openConnection();
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		String redirect = page.getHeaderField("Location");
		// The redirect goes to the app's own client as if the WebView had navigated there, which
		// lets the app finish the payment.
		shadowOf(web[0]).getWebViewClient().shouldOverrideUrlLoading(web[0], redirect);
		// Polling a condition that is already true just lets the looper run the result handling.
		await("the payment result", () -> true);
		return web[0];
	}
}
