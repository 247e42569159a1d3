package com.bravenix.pmkino3.views.main.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.api.Credentials;
import com.bravenix.pmkino3.utils.LoginHelper;
import com.bravenix.pmkino3.views.main.confirm.ConfirmActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.eifelkinopruem.android.R;

/** Booking seats against the stand-in: free seat choice, assigned seating and a ticket's seats. */
public class BookingTest extends BackendTest {

	@Test
	public void twoTicketsOnTheSuggestedSeatsAreReservedAndGoOnToConfirm() {
		BookingActivity booking = book("10102").get();
		pickTickets(booking, 2);
		View proceed = booking.findViewById(R.id.tv_wheel);
		await("the suggested seats", proceed::isEnabled);
		proceed.performClick();
		ViewGroup choices = booking.findViewById(R.id.layout_choice_buttons);
		while (shadowOf(booking).peekNextStartedActivity() == null) {
			await("a price group or the confirmation", () -> choices.isShown() && choices.getChildCount() > 0
					|| shadowOf(booking).peekNextStartedActivity() != null);
			if (choices.isShown())
				choices.getChildAt(0).performClick();
		}
		Intent confirm = shadowOf(booking).getNextStartedActivity();
		assertEquals(ConfirmActivity.class.getName(), confirm.getComponent().getClassName());
		Reservation reservation = confirm.getParcelableExtra("reservation");
		Map<String, String> locks = backend.seatLocks("10102");
		assertEquals(2, locks.size());
		assertEquals(2, reservation.getSeats().size());
		assertTrue(locks.containsValue(reservation.getReservationName()));
	}

	private ActivityController<BookingActivity> book(String performanceId) {
		App app = (App) RuntimeEnvironment.getApplication();
		AppComponent component = App.daggerComponent(app);
		ApiManager api = field(app, "apiManager");
		// Robolectric's AccountManager lacks notifyAccountAuthenticated, which fails after the account is in place
		new LoginHelper(api, component.schedulers(), component.authManager(), component.cinemaInfoProvider())
				.loginAction(Credentials.create("anna.becker@example.org", "kino1234")).subscribe(ok -> {}, e -> {});
		await("the login", () -> component.authManager().loginState().isSignedIn());
		for (Movie movie : api.getMovies(CacheControl.FORCE_NETWORK).blockingGet())
			for (Performance performance : movie.getPerformances())
				if (performance.getId().equals(performanceId))
					return Robolectric.buildActivity(BookingActivity.class,
							BookingActivity.newIntent(app, movie, performance)).setup().visible();
		throw new AssertionError("no performance " + performanceId);
	}

	/** Raises the first ticket type's counter to the count and goes on. */
	private static void pickTickets(BookingActivity booking, int count) {
		await("the ticket counters", () -> booking.findViewById(R.id.button_picker_more) != null);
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
