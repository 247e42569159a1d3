/*
 * Logs in as a staff account and checks the statistics screen's tabs: sales counts for a date
 * range, per-movie attendance with a drawn pie chart, and the extended web page loaded with the
 * api key header. It also checks that sending a push with an attached movie works, and that the
 * drawer shows staff items only to staff. Logins and logouts go through AccountTest's helpers.
 * fragment() and webView() find the live fragments and the WebView in the activity, and texts()
 * gathers every text in the window after a layout pass. Expected figures come from the seeded
 * backend data.
 */
package com.bravenix.pmkino3.views.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.main.profile.AccountTest;
import com.bravenix.pmkino3.views.main.sendpush.SendPushActivity;
import com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsFragment;
import com.bravenix.pmkino3.views.stats.sales.SalesStatsFragment;
import com.bravenix.pmkino3.views.stats.tickets.TicketStatsFragment;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** Sales, attendance and extended statistics, sending a push; staff items only for staff. */
public class StaffTest extends BackendTest {

	@Test
	public void theSalesTabShowsTheFiguresOfTheRangeAndAChangedRangeChangesThem() {
		StatisticsActivity stats = statistics();
		SalesStatsFragment sales = fragment(stats, SalesStatsFragment.class);
		TextView tickets = stats.findViewById(R.id.tv_stats_counts_tickets_detailed);
		// The range starts as today only, with nothing sold, so the counts line must read 0
		// reserved and 0 paid; detailed takes reserved first, then paid.
		await("today's sales", () -> tickets.getText().toString().equals(detailed(0, 0)));
		// The range end is moved to tomorrow by calling the presenter directly instead of using
		// the date picker.
		sales.getPresenter().updateToDateInRange(Time.localDateNow().plusDays(1));
		// tomorrow's performances: 5 seats paid, 2 reserved
		await("the range's sales", () -> tickets.getText().toString().equals(detailed(2, 5)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theAttendanceTabListsTheDaysMoviesWithCountsFromThePurchases() {
		StatisticsActivity stats = statistics();
		TicketStatsFragment attendance = fragment(stats, TicketStatsFragment.class);
		// The presenter is asked for tomorrow directly, and each movie row shows its own bought
		// and reserved text.
		attendance.getPresenter().getStatistics(Time.localDateNow().plusDays(1), 1);
		// tomorrow: 5 seats paid for one performance, 2 reserved for another
		await("tomorrow's movies", () -> texts(stats).contains("5 gekauft / 0 reserviert")
				&& texts(stats).contains("0 gekauft / 2 reserviert"));
		assertTrue(texts(stats).contains("Der letzte Sommer an der Prüm"));
		// the pie's centre total shows on its black hole
		View pie = stats.findViewById(R.id.chart_stats);
		// The chart is drawn into an ARGB_8888 bitmap of its own size, and a 40x40 square around
		// its centre is read; a 400x300 chart gives x 180 to 219 and y 130 to 169. Any pixel that
		// is not pure black counts as the total drawn there.
		Bitmap shot = Bitmap.createBitmap(pie.getWidth(), pie.getHeight(), Bitmap.Config.ARGB_8888);
		pie.draw(new Canvas(shot));
		int[] centre = new int[40 * 40];
		shot.getPixels(centre, 0, 40, pie.getWidth() / 2 - 20, pie.getHeight() / 2 - 20, 40, 40);
		assertTrue(IntStream.of(centre).anyMatch(c -> c != Color.BLACK));
	}

	@Test
	public void theExtendedTabLoadsItsPageWithTheApiKeyHeader() {
		StatisticsActivity stats = statistics();
		// The extended tab opens through a click on its action view, and fragment() then waits for
		// the ExtensiveStatsFragment to have a view.
		stats.findViewById(R.id.action_stats_extensive).performClick();
		ExtensiveStatsFragment extensive = fragment(stats, ExtensiveStatsFragment.class);
		// The WebView sits in a child fragment, so the wait needs the fragment's view, the WebView
		// and a loaded URL before anything is asserted.
		await("the web view", () -> extensive.getView().findViewById(R.id.f_wv) != null && webView(extensive) != null
				&& shadowOf(webView(extensive)).getLastLoadedUrl() != null);
		String today = Time.localDateNow().toString();
		// The loaded URL uses today's date as both from and to, and the header must carry the same
		// key that the app's auth manager holds.
		assertEquals(backend.baseUrl() + "shop/stats?from=" + today + "&to=" + today,
				shadowOf(webView(extensive)).getLastLoadedUrl());
		assertEquals(App.daggerComponent(stats).authManager().currentApiKey().get(),
				shadowOf(webView(extensive)).getLastAdditionalHttpHeaders().get("Pmkino-Api-Key"));
	}

	@Test
	public void aPushWithAMovieReachesTheStandInAndAnEmptyTitleIsRefused() {
		AccountTest.logIn("kasse@eifelkino.example", "kasse2020");
		SendPushActivity push = Robolectric.buildActivity(SendPushActivity.class).setup().visible().get();
		((TextView) push.findViewById(R.id.et_push_message)).setText("Heute Abend Sondervorstellung");
		push.findViewById(R.id.button_push_send).performClick();
		// With a message but no title, sending must be refused with the incomplete-input toast;
		// the later count of exactly one push shows that nothing went out.
		assertEquals(text(R.string.toast_errorincompleteinput), ShadowToast.getTextOfLatestToast());

		((TextView) push.findViewById(R.id.et_push_title)).setText("Sondervorstellung");
		// Attaching a movie opens a list MaterialDialog once its items have loaded; index 0 is
		// selected and confirmed, so the push must carry a non-null movieID.
		push.findViewById(R.id.button_push_attachmovie).performClick();
		await("the movies", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
				&& ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
		MaterialDialog movies = (MaterialDialog) ShadowDialog.getLatestDialog();
		movies.setSelectedIndex(0);
		movies.getActionButton(DialogAction.POSITIVE).performClick();
		push.findViewById(R.id.button_push_send).performClick();
		// The wait's label includes the toast shown right after the click, so a failing wait
		// reports why the send was refused.
		await("the push " + ShadowToast.getTextOfLatestToast(), () -> backend.pushes().size() == 1);
		assertEquals("Sondervorstellung", backend.pushes().get(0).optString("title"));
		assertFalse(backend.pushes().get(0).isNull("movieID"));
	}

	@Test
	public void aNormalUserSeesNoStaffItemsInTheDrawer() {
		// drawer() logs in and then logs out again, so the user's and the staff's drawers are read
		// one after the other without an account left behind.
		List<String> user = drawer("anna.becker@example.org", "kino1234");
		// The logout item shows that the user's drawer has loaded; on failure, the whole title
		// list is the assertion message.
		assertTrue(user.toString(), user.contains(text(R.string.side_menu_user_logout)));
		assertFalse(user.contains(text(R.string.side_menu_admin_stats)));
		assertFalse(user.contains(text(R.string.side_menu_admin_push)));
		List<String> staff = drawer("kasse@eifelkino.example", "kasse2020");
		assertTrue(staff.toString(), staff.contains(text(R.string.side_menu_admin_stats)));
	}

	/**
	 * Gathers the titles of the top-level items and of one level of submenu items, as strings. It
	 * logs out before returning, so the next logIn starts with no account, as its account-count
	 * wait needs.
	 */
	private static List<String> drawer(String email, String password) {
		AccountTest.logIn(email, password);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		Menu menu = ((NavigationView) main.findViewById(R.id.sidebar)).getMenu();
		await("the drawer items", () -> menu.size() > 0);
		List<String> items = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++) {
			items.add(String.valueOf(menu.getItem(i).getTitle()));
			if (menu.getItem(i).hasSubMenu())
				for (int j = 0; j < menu.getItem(i).getSubMenu().size(); j++)
					items.add(String.valueOf(menu.getItem(i).getSubMenu().getItem(j).getTitle()));
		}
		AccountTest.logOut();
		return items;
	}

	/**
	 * Logs in as the staff account before building StatisticsActivity, so the activity starts with
	 * that user.
	 */
	private static StatisticsActivity statistics() {
		AccountTest.logIn("kasse@eifelkino.example", "kasse2020");
		return Robolectric.buildActivity(StatisticsActivity.class).setup().visible().get();
	}

	/**
	 * Matching fragments are collected inside the await condition, keeping only those of the type
	 * that already have a view. found only gains entries on the check that ends the wait, and the
	 * first match is returned.
	 */
	private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
		List<F> found = new ArrayList<>();
		await(type.getSimpleName(), () -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments())
				if (type.isInstance(f) && f.getView() != null)
					found.add(type.cast(f));
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/**
	 * Only the first child fragment that has a view is searched, and the result of StartTest.find
	 * is returned as is. Null, when no child has a view yet, keeps the extended tab's wait going.
	 */
	private static WebView webView(Fragment fragment) {
		for (Fragment f : fragment.getChildFragmentManager().getFragments())
			if (f.getView() != null)
				return StartTest.find(f.getView(), WebView.class);
		return null;
	}

	/**
	 * Runs StartTest.layout before StartTest.texts on the decor view, so the text list is read
	 * after a layout pass.
	 */
	private static List<String> texts(StatisticsActivity activity) {
		StartTest.layout(activity);
		return StartTest.texts(activity.getWindow().getDecorView());
	}

	/**
	 * Fills tv_statistics_sales_counts_tickets_format with the reserved count first and the paid
	 * count second; tomorrow's range gives detailed(2, 5).
	 */
	private static String detailed(int reserved, int paid) {
		return RuntimeEnvironment.getApplication().getString(R.string.tv_statistics_sales_counts_tickets_format,
				String.valueOf(reserved), String.valueOf(paid));
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
