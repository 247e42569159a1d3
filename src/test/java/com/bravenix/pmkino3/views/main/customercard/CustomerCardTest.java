/*
 * Opens CustomerCardActivity for several accounts and checks which state it shows: an attached
 * card with balance, points and history; no card, guest or unconfirmed; or the card module
 * switched off. open logs in, builds the activity, keeps its controller in a field and waits until
 * loading has ended. The deposit test uses that controller to stop the screen while it reuses
 * ConfirmTest's payment and payOnline helpers, then resumes it to see the new balance. One test
 * calls CustomerCard.isPurchasePossible directly on a card parsed from JSON.
 */
package com.bravenix.pmkino3.views.main.customercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.models.CustomerCard;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.views.main.confirm.ConfirmTest;
import com.bravenix.pmkino3.views.payment.PaymentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** The customer card screen: balance, points and history, attaching a card, a deposit, and its states. */
public class CustomerCardTest extends BackendTest {

	/**
	 * Each open call replaces this controller; the deposit test needs it to pause and resume the
	 * screen.
	 */
	private ActivityController<CustomerCardActivity> controller;

	@Test
	public void aUserWithACardSeesItsBalancePointsAndHistory() {
		CustomerCardActivity card = open("anna.becker@example.org", "kino1234");
		assertEquals(card.getString(R.string.tv_customercard_id, "100200300"), text(card, R.id.tv_customercard_id));
		assertEquals(card.getString(R.string.tv_customercard_points, 120L), text(card, R.id.tv_customercard_points));
		// Only the start of the balance text is checked, with a comma as the decimal separator.
		assertTrue(text(card, R.id.tv_customercard_balance).startsWith("25,00"));
		// The history list holds one row per entry, three for this account.
		assertEquals(3, ((RecyclerView) card.findViewById(R.id.rv_customercard)).getAdapter().getItemCount());
		assertEquals(View.VISIBLE, card.findViewById(R.id.button_customercard_deposit).getVisibility());
	}

	@Test
	public void aUserWithoutACardAttachesOneWithIdAndPinAndAWrongPinIsRefused() {
		// This account has no card attached, so the status and attach button are shown instead of
		// card details.
		CustomerCardActivity card = open("kasse@eifelkino.example", "kasse2020");
		assertEquals(card.getString(R.string.tv_customercard_status_notattached), text(card, R.id.tv_customercard_status));
		assertTrue(card.findViewById(R.id.tv_customercard_status).isShown());
		shown(card.findViewById(R.id.button_customercard_attach)).performClick();
		MaterialDialog attach = (MaterialDialog) ShadowDialog.getLatestDialog();
		shown((TextView) attach.findViewById(R.id.et_customercard_attach_id)).setText("100200400");
		shown((TextView) attach.findViewById(R.id.et_customercard_attach_pin)).setText("9999");
		shown(attach.getActionButton(DialogAction.POSITIVE)).performClick();
		// A wrong PIN is refused with the PIN-mismatch toast.
		await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(card.getString(R.string.toast_customercard_attach_failed_pinmismatch), ShadowToast.getTextOfLatestToast());

		((TextView) attach.findViewById(R.id.et_customercard_attach_pin)).setText("4321");
		attach.getActionButton(DialogAction.POSITIVE).performClick();
		await("the attached card", () -> card.getString(R.string.tv_customercard_id, "100200400")
				.equals(text(card, R.id.tv_customercard_id)));
		// The backend's user record now carries the attached card id.
		assertEquals("100200400", backend.user("kasse@eifelkino.example").optString("cardID"));
		assertTrue(card.findViewById(R.id.tv_customercard_id).isShown());
	}

	@Test
	public void aDepositPaidThroughTheProvidersSuccessRedirectRaisesTheBalance() throws Exception {
		CustomerCardActivity card = open("anna.becker@example.org", "kino1234");
		card.findViewById(R.id.button_customercard_deposit).performClick();
		await("the deposit dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
				&& ShadowDialog.getLatestDialog().findViewById(R.id.et_customer_card_deposit) != null);
		MaterialDialog deposit = (MaterialDialog) ShadowDialog.getLatestDialog();
		((TextView) deposit.findViewById(R.id.et_customer_card_deposit)).setText(".");
		deposit.getActionButton(DialogAction.POSITIVE).performClick();
		assertTrue(deposit.isShowing());
		((TextView) deposit.findViewById(R.id.et_customer_card_deposit)).setText("20");
		deposit.getActionButton(DialogAction.POSITIVE).performClick();

		// The card screen is stopped while the payment screen is in front.
		controller.pause().stop();
		PaymentActivity payment = ConfirmTest.payment(card);
		ConfirmTest.payOnline(payment, "");
		// The server balance is checked before the result is delivered: 25 plus the deposit of 20
		// gives 45.
		assertEquals(45.0, backend.card("100200300").getDouble("balance"), 0.001);
		shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent,
				shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
		// Restarting the screen lets it handle the payment result and reload the card.
		controller.restart().start().resume();
		await("the new balance", () -> text(card, R.id.tv_customercard_balance).startsWith("45,00"));
	}

	@Test
	public void aBalanceOfExactlyTheDiscountedPricePaysIt() {
		// With a fixed discount of 1.0 per ticket, two tickets at 9 + 9 = 18 cost 18 - 2 = 16,
		// exactly the balance. At 9 + 9.5 = 18.5 they cost 16.5, which the balance does not cover.
		CustomerCard card = Json.from("{\"balance\":16.0,\"discountFixed\":1.0}", CustomerCard.class);
		assertTrue(card.isPurchasePossible(18f, new ArrayList<>(Arrays.asList(9f, 9f)), 2));
		assertFalse(card.isPurchasePossible(18.5f, new ArrayList<>(Arrays.asList(9f, 9.5f)), 2));
	}

	@Test
	public void aGuestSeesTheGuestState() {
		// The guest account logs in with a null password.
		CustomerCardActivity card = open("gast@example.org", null);
		assertEquals(card.getString(R.string.tv_customercard_status_userisguest), text(card, R.id.tv_customercard_status));
		assertEquals(View.GONE, card.findViewById(R.id.button_customercard_attach).getVisibility());
	}

	@Test
	public void anUnconfirmedUserIsAskedToConfirmAndWithoutTheModuleTheCardIsDisabled() {
		CustomerCardActivity unconfirmed = open("neu@example.org", "neu12345");
		assertEquals(unconfirmed.getString(R.string.tv_customercard_status_userisunconfirmed),
				text(unconfirmed, R.id.tv_customercard_status));
		// An unconfirmed user also gets a dialog asking for confirmation.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// This flag is changed on the cached cinema info and stays changed for the rest of the
		// test.
		App.daggerComponent(RuntimeEnvironment.getApplication()).cinemaInfoProvider().getCinema().get()
				.getModules().customerCard = false;
		CustomerCardActivity disabled = open("anna.becker@example.org", "kino1234");
		assertEquals(disabled.getString(R.string.tv_customercard_status_disabled), text(disabled, R.id.tv_customercard_status));
		assertEquals(View.GONE, disabled.findViewById(R.id.tv_customercard_balance).getVisibility());
	}

	private CustomerCardActivity open(String email, String password) {
		logInThroughHelper(email, password);
		controller = Robolectric.buildActivity(CustomerCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CustomerCardActivity.class)).setup().visible();
		CustomerCardActivity card = controller.get();
		// Loading has ended once the progress bar is hidden and either the status text or the card
		// id is visible.
		await("the card", () -> card.findViewById(R.id.customer_card_progress_bar).getVisibility() != View.VISIBLE
				&& (card.findViewById(R.id.tv_customercard_status).getVisibility() == View.VISIBLE
				|| card.findViewById(R.id.tv_customercard_id).getVisibility() == View.VISIBLE));
		return card;
	}

	/**
	 * shown asserts that the view is visible and returns it, so a call can be chained on it.
	 */
	private static <V extends View> V shown(V view) {
		assertTrue(view.isShown());
		return view;
	}

	private static String text(CustomerCardActivity card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}
}
