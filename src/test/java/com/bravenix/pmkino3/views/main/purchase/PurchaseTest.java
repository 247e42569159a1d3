/*
 * Logs in through the shared helper, opens the purchase list and checks several things. Syncing
 * must fill the list from the backend's purchases. A bought ticket's page must show a QR code that
 * decodes to its ticketID and must write a .pkpass file to the cache. A reservation must show a
 * Code 128 code and must be cancellable. An expired ticket must be removed only on the device.
 * choose() drives each row action through the row's popup menu, and decode() reads the code back
 * from the rendered bitmap with ZXing. The class runs in Robolectric's NATIVE graphics mode so
 * that bitmaps hold drawn pixels.
 */
package com.bravenix.pmkino3.views.main.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.pmkino3.views.main.purchase.list.PurchaseListActivity;
import com.bravenix.pmkino3.views.main.purchase.overview.PurchaseOverviewActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravenix.pmkino3.controllers.time.ClockProvider;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.CartItemType;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.api.CartItem;
import com.bravenix.pmkino3.models.api.ReservationInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.threeten.bp.Clock;
import org.threeten.bp.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;

import de.eifelkinopruem.android.R;

/** My tickets: the synced list, cancel and delete, a ticket with its code and pass. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseTest extends BackendTest {

	@Test
	public void theListShowsTheBoughtTicketAfterSyncAndItsPageShowsTheQrCodeAndWritesThePass() throws Exception {
		logInThroughHelper("anna.becker@example.org", "kino1234");
		// The backend lists its seeded purchases first, so purchase 0 is the ticket already
		// bought; its ticketID is what the QR code must contain.
		JSONObject bought = backend.purchases().get(0);
		PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().visible().get();
		RecyclerView rv = list.findViewById(R.id.rv_items);
		await("the synced list", () -> rv.getAdapter().getItemCount() == 1);

		// With last false, the first row's first menu action must start PurchaseOverviewActivity;
		// the captured intent is then used to build that page.
		Intent show = choose(list, rv, false);
		assertEquals(PurchaseOverviewActivity.class.getName(), show.getComponent().getClassName());
		PurchaseOverviewActivity page = Robolectric.buildActivity(PurchaseOverviewActivity.class, show).setup().visible().get();
		await("the ticket page", () -> page.findViewById(R.id.iv_qr) != null);
		ImageView qr = page.findViewById(R.id.iv_qr);
		// Decoding the drawable's bitmap shows that the image is a readable code carrying the
		// ticketID, and not merely present.
		assertEquals(bought.getString("ticketID"), decode(((BitmapDrawable) qr.getDrawable()).getBitmap()).getText());

		page.findViewById(R.id.button_passbook).performClick();
		// The passbook button must start an ACTION_VIEW on a .pkpass path, and exactly one
		// non-empty file must be in the cache's passes folder.
		await("the pass viewer", () -> shadowOf(page).peekNextStartedActivity() != null);
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getData().getPath().endsWith(".pkpass"));
		File[] passes = new File(page.getCacheDir(), "passes").listFiles();
		assertTrue(passes.length == 1 && passes[0].length() > 0);
	}

	@Test
	public void aReservationShowsItsCode128AndCancellingItRemovesItOnTheServerAndFromTheList() throws Exception {
		logInThroughHelper("anna.becker@example.org", "kino1234");
		// reserve() adds a second purchase for performance 10301, seat 2-3-3, so the synced list
		// must reach two rows. Row 0 is expected to be the reservation, whose page shows a Code
		// 128 barcode.
		String name = reserve("10301", "2-3-3");
		PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().visible().get();
		RecyclerView rv = list.findViewById(R.id.rv_items);
		await("the synced list", () -> rv.getAdapter().getItemCount() == 2);

		PurchaseOverviewActivity page = Robolectric.buildActivity(PurchaseOverviewActivity.class, choose(list, rv, false))
				.setup().visible().get();
		ImageView code = page.findViewById(R.id.iv_qr);
		assertEquals(BarcodeFormat.CODE_128, decode(((BitmapDrawable) code.getDrawable()).getBitmap()).getBarcodeFormat());

		// With last true, the row's last action opens a confirmation dialog, and its positive
		// button cancels the reservation.
		choose(list, rv, true);
		Dialog prompt = ShadowDialog.getLatestDialog();
		((MaterialDialog) prompt).getActionButton(DialogAction.POSITIVE).performClick();
		await("the cancelled reservation gone", () -> rv.getAdapter().getItemCount() == 1);
		// The backend keeps the cancelled purchase, marked canceled under its reservation name,
		// while the list drops the row.
		assertTrue(backend.purchases().stream().anyMatch(p -> name.equals(p.optString("reservationName")) && p.optBoolean("canceled")));
	}

	@Test
	public void anExpiredTicketIsDeletedOnlyOnTheDevice() throws Exception {
		logInThroughHelper("anna.becker@example.org", "kino1234");
		PurchaseListActivity list = Robolectric.buildActivity(PurchaseListActivity.class).setup().visible().get();
		RecyclerView rv = list.findViewById(R.id.rv_items);
		await("the synced list", () -> rv.getAdapter().getItemCount() == 1);
		// Time's private static clockProvider is swapped by reflection for a clock 60 days ahead,
		// so the ticket counts as expired when its last action is chosen.
		Field clock = Time.class.getDeclaredField("clockProvider");
		clock.setAccessible(true);
		Object now = clock.get(null);
		clock.set(null, (ClockProvider) () -> Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(60)));
		try {
			choose(list, rv, true);
			await("the expired ticket gone", () -> rv.getAdapter().getItemCount() == 0);
		} finally {
			// The saved provider is put back in finally; because the field is static, a shifted
			// clock left in place would carry into later tests in the same JVM.
			clock.set(null, now);
		}
		// The backend's purchase must still be uncancelled: deleting an expired ticket only
		// changes the device.
		assertFalse(backend.purchases().get(0).getBoolean("canceled"));
	}

	/** Reserves a seat for anna as the confirm page does: a reservation, then a checkout without payment. */
	private String reserve(String performance, String seat) throws Exception {
		// The Performance carries only its id, and the seat list is parsed from JSON by
		// LoganSquare. The reservation's amount, fee and name fill a single PAY_FOR_TICKETS item,
		// and the NOT_PAID checkout completes the reservation. blockingGet makes both calls
		// synchronous.
		ApiManager api = apiManager();
		Performance perf = new Performance();
		perf.setId(performance);
		ReservationInfo info = api.newReservation(perf, LoganSquare.parseList("[{\"id\":\"" + seat + "\"}]", Seat.class))
				.blockingGet();
		Cart cart = new Cart(new ArrayList<>(), CartType.NOT_PAID);
		cart.addItem(new CartItem(CartItemType.PAY_FOR_TICKETS, info.getAmount(), info.getFee(), info.getReservationName(), performance));
		api.checkoutCartWithTicket(CartType.NOT_PAID, cart, null, null).blockingGet();
		return info.getReservationName();
	}

	/** Clicks the first row and the first or last action of its menu; returns the activity it starts. */
	private static Intent choose(Activity activity, RecyclerView rv, boolean last) {
		// Layout runs first so that row 0 has a view holder; findViewHolderForAdapterPosition
		// returns null for a row that has not been laid out.
		StartTest.layout(activity);
		rv.findViewHolderForAdapterPosition(0).itemView.performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// The row click opens a PopupMenu, whose item listener is called directly with either item
		// 0 or the last item. getNextStartedActivity gives null when the chosen action starts no
		// activity.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(last ? menu.getMenu().size() - 1 : 0));
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Copies the ARGB pixels row by row, with the width as the stride, then binarizes their
	 * luminance and lets MultiFormatReader try its formats. It throws NotFoundException when no
	 * code is found, which fails the test.
	 */
	static Result decode(Bitmap bitmap) throws Exception {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))));
	}
}
