/*
 * Drives the booking screen under Robolectric against the backend set up by BackendTest, and
 * checks which seats end up locked on the server and handed on to ConfirmActivity. Each screen
 * test logs in, finds the performance by id through the API and builds BookingActivity from its
 * intent. pickTickets then raises a counter and continues, and await polls so the main looper can
 * run between steps. The seat-map tests reach into TheatreView's private detector by reflection to
 * hand a seat straight to the tap handler, and look seats up by ids such as "1-5-6".
 */
package com.bravenix.pmkino3.views.main.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.utils.LoginHelper;
import com.bravenix.pmkino3.views.main.confirm.ConfirmActivity;

import androidx.recyclerview.widget.RecyclerView;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** Booking seats against the stand-in: free seat choice, assigned seating and a ticket's seats. */
public class BookingTest extends BackendTest {

	@Test
	public void twoTicketsOnTheSuggestedSeatsAreReservedAndGoOnToConfirm() {
		// book returns the controller after setup() and visible(), so the activity is already on
		// screen here.
		BookingActivity booking = book("10102").get();
		pickTickets(booking, 2);
		// tv_wheel stays disabled until the suggested seats have arrived, so clicking it earlier
		// would not move the booking on.
		await("the suggested seats", () -> booking.findViewById(R.id.tv_wheel).isEnabled());
		booking.findViewById(R.id.tv_wheel).performClick();
		ViewGroup choices = booking.findViewById(R.id.layout_choice_buttons);
		// The number of price-group rounds is not fixed, so the loop picks the first choice button
		// each round and stops only once an activity has been started. peek leaves the intent in
		// place for getNextStartedActivity below.
		while (shadowOf(booking).peekNextStartedActivity() == null) {
			await("a price group or the confirmation", () -> choices.isShown() && choices.getChildCount() > 0
					|| shadowOf(booking).peekNextStartedActivity() != null);
			if (choices.isShown())
				choices.getChildAt(0).performClick();
		}
		Intent confirm = shadowOf(booking).getNextStartedActivity();
		assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		Reservation reservation = confirm.getParcelableExtra("reservation");
		// seatLocks holds one entry per locked seat, with the reservation name as the value, so
		// two tickets must give exactly two entries carrying this reservation's name.
		Map<String, String> locks = backend.seatLocks("10102");
		assertEquals(2, locks.size());
		assertEquals(2, reservation.getSeats().size());
		assertTrue(locks.containsValue(reservation.getReservationName()));

		// leaving: back on the confirmation, and confirming the cancellation, releases the seats
		ConfirmActivity confirmation = Robolectric.buildActivity(ConfirmActivity.class, confirm).setup().visible().get();
		// Back on the confirm screen raises the cancel dialog instead of finishing at once; its
		// positive button confirms the cancellation.
		confirmation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		// The seats are released asynchronously, so the lock map is polled until it is empty.
		await("the seats released", () -> backend.seatLocks("10102").isEmpty());
		assertTrue(confirmation.isFinishing());
	}

	@Test
	public void anAssignedSeatingShowReservesTheChosenCounts() {
		BookingActivity booking = book("10301").get();
		RecyclerView tickets = booking.findViewById(R.id.rv_assigned_tickets);
		// The ticket types load asynchronously; the adapter counts them before any rows exist.
		await("the ticket types", () -> tickets.getAdapter().getItemCount() > 0);
		// A RecyclerView has no child views until it is laid out, so getChildAt(0) below would be
		// null without this call.
		StartTest.layout(booking);
		View more = tickets.getChildAt(0).findViewById(R.id.button_picker_more);
		// Each round opens the price-group popup and picks item 0, then item 1, so the two tickets
		// come from two different menu entries.
		for (int i = 0; i < 2; i++) {
			more.performClick();
			PopupMenu priceGroups = ShadowPopupMenu.getLatestPopupMenu();
			shadowOf(priceGroups).getOnMenuItemClickListener().onMenuItemClick(priceGroups.getMenu().getItem(i));
			await("the next click", () -> true); // ButterKnife lets a view click again once the looper ran
		}
		// On an assigned-seating show tv_wheel leads straight to the confirmation, with no
		// price-group screen in between.
		booking.findViewById(R.id.tv_wheel).performClick();
		await("the confirmation", () -> shadowOf(booking).peekNextStartedActivity() != null);
		Intent confirm = shadowOf(booking).getNextStartedActivity();
		assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		Reservation reservation = confirm.getParcelableExtra("reservation");
		assertEquals(2, reservation.getSeats().size());
		assertEquals(2, backend.seatLocks("10301").size());
	}

	@Test
	public void aTicketsSeatsViewMarksItsSeats() {
		App app = (App) RuntimeEnvironment.getApplication();
		logInThroughHelper("anna.becker@example.org", "kino1234");
		Purchase purchase = null;
		// The loop keeps the last purchase for performance 10102; purchases without a performance
		// are skipped.
		for (Purchase p : apiManager().getPurchases().blockingGet())
			if (p.getPerformance() != null && p.getPerformance().getId().equals("10102"))
				purchase = p;
		BookingActivity booking = Robolectric.buildActivity(BookingActivity.class,
				BookingActivity.newIntent(app, purchase)).setup().visible().get();
		TheatreView theatre = booking.findViewById(R.id.theatre_view);
		// The ticket's seats come in asynchronously and are shown as the view's selection.
		await("the ticket's seats", () -> !theatre.getSelectedSeats().isEmpty());
		List<String> marked = new ArrayList<>();
		for (Seat seat : theatre.getSelectedSeats())
			marked.add(seat.getId());
		assertEquals(Arrays.asList("1-5-6", "1-5-7"), marked);
		// When the screen shows a ticket, the theatre-mode radio group is hidden.
		assertEquals(View.GONE, booking.findViewById(R.id.rg_theatre_modes).getVisibility());
	}

	@Test
	public void theSeatMapRefusesSoldWheelchairAndSurplusSeatsAndUnpicksOnTap() {
		// SINGLE mode makes each tap add or remove one seat; the suggestion already fills both
		// tickets.
		TheatreView theatre = suggested();
		theatre.setSelectionMode(TheatreView.SelectionMode.SINGLE);
		// picked is the view's live selection list, so the assertions below see every change that
		// tap makes.
		List<Seat> picked = theatre.getSelectedSeats();
		Seat first = picked.get(0);
		// With two of two places filled, a free seat is refused and the deselect hint appears as a
		// toast.
		tap(theatre, "1-6-1"); // both tickets placed already
		assertEquals(2, picked.size());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_seatselection_deselectformore),
				ShadowToast.getTextOfLatestToast());
		// Tapping a picked seat unpicks it, which frees one place.
		tap(theatre, first.getId());
		assertEquals(1, picked.size());
		tap(theatre, "1-4-5"); // sold
		tap(theatre, "1-8-1"); // wheelchair place, no wheelchair ticket
		assertEquals(1, picked.size());
		// With one place open, a free seat is accepted again.
		tap(theatre, "1-6-1");
		assertEquals(2, picked.size());
		assertTrue(picked.contains(seat(theatre, "1-6-1")));
	}

	@Test
	public void suggestionsAndGroupPicksAreFreeNeighboursOfOneType() {
		// No mode is set here, so tap goes to whichever handler matches the mode the booking
		// screen left.
		TheatreView theatre = suggested();
		List<Seat> picked = theatre.getSelectedSeats();
		assertEquals(2, picked.size());
		// A suggestion is a pair of free, neighbouring seats: the same row and columns one apart.
		assertEquals(picked.get(0).getRow(), picked.get(1).getRow());
		assertEquals(1, Math.abs(picked.get(0).getCol() - picked.get(1).getCol()));
		assertTrue(!picked.get(0).isOccupied() && !picked.get(1).isOccupied());
		tap(theatre, "1-4-4"); // its right neighbour is sold: the group turns left
		// A group tap replaces the whole selection with seats counted from the tapped one.
		assertEquals(Arrays.asList(seat(theatre, "1-4-4"), seat(theatre, "1-4-3")), picked);
		tap(theatre, "1-7-8"); // a love seat is picked with its partner
		assertEquals(Arrays.asList(seat(theatre, "1-7-8"), seat(theatre, "1-7-9")), picked);
		tap(theatre, "1-8-1"); // wheelchair places are not group-picked
		assertEquals(Arrays.asList(seat(theatre, "1-7-8"), seat(theatre, "1-7-9")), picked);
	}

	@Test
	public void aPickedSeatSoldMeanwhileLeavesRoomForAnother() {
		TheatreView theatre = suggested();
		theatre.setSelectionMode(TheatreView.SelectionMode.SINGLE);
		// Afterwards getSelectedSeats returns the list just handed in, which is why the selection
		// is read again on the next line.
		theatre.setSelectedSeats(new ArrayList<>(theatre.getSelectedSeats())); // as the booking screen hands a selection on
		List<Seat> picked = theatre.getSelectedSeats();
		// The server reports the first picked seat as reserved, so the view drops it and one place
		// opens up.
		theatre.onReservedSeatsObtained(Collections.singletonList(picked.get(0)));
		assertEquals(1, picked.size());
		tap(theatre, "1-6-1");
		assertEquals(2, picked.size());
	}

	@Test
	public void aSeatIsSentWithItsOwnRowAndColumnNotTheShownOnes() {
		// Here the shown row and column (12, 3) differ from the seat's own (5, 6). After a JSON
		// round trip the seat must still be the same seat by isSameAs.
		Seat seat = Json.from("{\"id\":\"1-5-6\",\"row\":5,\"col\":6,\"dispRow\":12,\"dispCol\":3}", Seat.class);
		assertTrue(seat.isSameAs(Json.from(Json.to(seat), Seat.class)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theSeatMapDrawsTheLoveSeatRow() {
		TheatreView theatre = suggested();
		Bitmap map = Bitmap.createBitmap(theatre.getWidth(), theatre.getHeight(), Bitmap.Config.ARGB_8888);
		theatre.draw(new Canvas(map));
		Seat love = seat(theatre, "1-7-1");
		float size = theatre.getDimenSeatSize();
		// The sample point adds the background, seat and centering offsets, then (col - minColumn
		// + 0.6) cells of the seat size. For example, col 1 with minColumn 1 and a 40 px seat
		// gives 24 px into the seat area, a little past the middle of that seat's cell.
		int x = (int) (theatre.getDimenOffsetBg().x + theatre.getDimenOffsetSeat().x + theatre.getDimenCenterSeats().x
				+ (love.getCol() - theatre.getTheatre().getMinColumn() + 0.6f) * size);
		int y = (int) (theatre.getDimenOffsetBg().y + theatre.getDimenOffsetSeat().y + theatre.getDimenCenterSeats().y
				+ (love.getRow() - theatre.getTheatre().getMinRow() + 0.6f) * size);
		// The sampled pixel must differ from the bg_main_1 background colour, so something was
		// drawn on the love seat.
		assertNotEquals(theatre.getContext().getColor(R.color.bg_main_1), map.getPixel(x, y));
	}

	/** Two tickets for 10102 and the seats the app suggests for them. */
	private TheatreView suggested() {
		BookingActivity booking = book("10102").get();
		pickTickets(booking, 2);
		await("the suggested seats", () -> booking.findViewById(R.id.tv_wheel).isEnabled());
		return booking.findViewById(R.id.theatre_view);
	}

	/** Hands the seat on as onSingleTapUp does after its hit test, in the view's selection mode. */
	private static void tap(TheatreView theatre, String seatId) {
		// The detector is a private field of TheatreView, read by reflection.
		Object detector = field(theatre, "detector");
		try {
			// The handler name is chosen from the current selection mode. Both handlers take a
			// Seat, as onSingleTapUp passes one after its hit test.
			Method handle = detector.getClass().getDeclaredMethod(theatre.getSelectionMode()
					== TheatreView.SelectionMode.SINGLE ? "handleTapSingleMode" : "handleTapGroupMode", Seat.class);
			handle.setAccessible(true);
			handle.invoke(detector, seat(theatre, seatId));
		} catch (ReflectiveOperationException e) {
			// Any reflection failure is rethrown as an AssertionError, so the test fails at this
			// point.
			throw new AssertionError(e);
		}
	}

	/**
	 * seat searches all of the theatre's seats linearly by id and fails the test if none matches.
	 */
	private static Seat seat(TheatreView theatre, String id) {
		for (Seat seat : theatre.getTheatre().getSeats())
			if (seat.getId().equals(id))
				return seat;
		throw new AssertionError("no seat " + id);
	}

	private ActivityController<BookingActivity> book(String performanceId) {
		App app = (App) RuntimeEnvironment.getApplication();
		logInThroughHelper("anna.becker@example.org", "kino1234");
		ApiManager api = apiManager();
		// FORCE_NETWORK fetches the movie list from the backend instead of a cached copy. The
		// first performance with a matching id is booked, and an unknown id fails the test.
		for (Movie movie : api.getMovies(CacheControl.FORCE_NETWORK).blockingGet())
			for (Performance performance : movie.getPerformances())
				if (performance.getId().equals(performanceId))
					return Robolectric.buildActivity(BookingActivity.class,
							BookingActivity.newIntent(app, movie, performance)).setup().visible();
		throw new AssertionError("no performance " + performanceId);
	}

	/** Raises the first ticket type's counter to the count and goes on. */
	private static void pickTickets(BookingActivity booking, int count) {
		// The counters exist only after the ticket types have loaded.
		await("the ticket counters", () -> booking.findViewById(R.id.button_picker_more) != null);
		// findViewById returns the first matching view, so every click goes to the first ticket
		// type's counter.
		for (int i = 0; i < count; i++)
			booking.findViewById(R.id.button_picker_more).performClick();
		booking.findViewById(R.id.tv_continue).performClick();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
