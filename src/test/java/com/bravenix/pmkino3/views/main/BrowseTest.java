/*
 * Opens the movie list against the test backend on a phone-sized screen and checks what a user
 * sees: the time-range wheel, search, a movie's details with its day and time wheels, the trailer
 * and the share chooser. Every test must call openMovieList first, because it sets main and
 * movies, waits for rows and lays the window out so that rows have real sizes. shown lays out
 * again before reading texts, since switching ranges or searching changes the rows. Most checks
 * wait for asynchronous loading before they assert.
 */
package com.bravenix.pmkino3.views.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import antistatic.spinnerwheel.WheelHorizontalView;

import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.StartTest;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.views.main.info.InfoActivity;
import com.bravenix.pmkino3.views.trailer.TrailerActivity;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.eifelkinopruem.android.R;

/**
 * Browsing the programme: the movie list, its time ranges and search, a movie's details, its trailer, sharing it.
 * On a phone's screen (the size StartTest lays out) with real text measures.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseTest extends BackendTest {

	/**
	 * Both fields are set by openMovieList and stay null until it runs.
	 */
	private MainActivity main;
	private RecyclerView movies;

	private void openMovieList() {
		main = StartTest.startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		movies = main.findViewById(R.id.rv_items);
		await("the movie list", () -> movies.getAdapter() != null && movies.getAdapter().getItemCount() > 0);
		StartTest.layout(main);
		// A positive height for the first row's performance view shows that layout gave the row a
		// real size.
		assertTrue(row(0).findViewById(R.id.performance_view).getHeight() > 0);
	}

	private View row(int position) {
		// findViewHolderForAdapterPosition returns null for a position with no laid-out row, so
		// callers need a prior layout or itemView throws.
		return movies.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Each item of a wheel shows its label on one line. */
	private static void assertWholeLabels(WheelHorizontalView wheel) {
		// Needs a prior layout, because the wheel's text views have no line count until they are
		// measured.
		for (int i = 0; i < wheel.getChildCount(); i++)
			assertEquals(1, wheel.getChildAt(i).<TextView>findViewById(R.id.tv_wheel_item).getLineCount());
	}

	private List<String> shown() {
		StartTest.layout(main);
		return StartTest.texts(movies);
	}

	@Test
	public void theListSwitchesRangesAndASearchNarrowsItOrShowsTheEmptyState() {
		openMovieList();
		WheelHorizontalView ranges = main.findViewById(R.id.wheel_movies);
		assertWholeLabels(ranges);
		// Remembers today's count and texts before moving the wheel one step.
		int today = movies.getAdapter().getItemCount();
		List<String> todays = shown();
		ranges.setCurrentItem(ranges.getCurrentItem() + 1, false);
		await("another range", () -> !shown().equals(todays));
		// The count and texts are joined into one string, so a difference in either one passes.
		assertNotEquals(today + "|" + todays, movies.getAdapter().getItemCount() + "|" + shown());

		// The search narrows the range now shown, so the count must drop below this value.
		int wider = movies.getAdapter().getItemCount();
		KinoEditText search = main.findViewById(R.id.et_movielist_search);
		assertTrue(search.isShown());
		search.setText("Sternen");
		await("the search", () -> movies.getAdapter().getItemCount() < wider);
		// The list's texts serve as the failure message.
		assertTrue(shown().toString(), shown().contains("Sternenstaub"));
		// its 3D performances give it the 3D icon
		assertTrue(row(0).findViewById(R.id.iv_icon_1).isShown());
		// A term that no title contains empties the list and must show the empty-state layout.
		search.setText("Gibt es nicht");
		await("the empty state", () -> movies.getAdapter().getItemCount() == 0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_empty_list).getVisibility());
	}

	@Test
	public void aMovieOpensItsDetailsTrailerAndShare() {
		openMovieList();
		// the ripple layout hands its click listener to its child
		((ViewGroup) row(0)).getChildAt(0).performClick();
		await("the details", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent details = shadowOf(main).getNextStartedActivity();
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, details).setup().visible().get();
		TextView description = info.findViewById(R.id.tv_info_description);
		// The description loads asynchronously, and the wheels are checked only after it is filled
		// and the window is laid out.
		await("the description", () -> description.getText().length() > 0);
		WheelHorizontalView days = info.findViewById(R.id.wheel_info_day);
		WheelHorizontalView times = info.findViewById(R.id.wheel_info_time);
		StartTest.layout(info);
		assertFalse(StartTest.texts(days).isEmpty());
		assertFalse(StartTest.texts(times).isEmpty());
		assertWholeLabels(days);
		assertWholeLabels(times);
		// a performance with attribute icons still shows its theatre below them
		int withIcons = 0;
		for (int i = 0; i < times.getChildCount(); i++)
			if (times.getChildAt(i).findViewById(R.id.layout_wheel_logos).isShown()) {
				withIcons++;
				assertTrue(times.getChildAt(i).findViewById(R.id.tv_wheel_theater).getHeight() > 0);
			}
		assertTrue(withIcons > 0);

		// The trailer area receives a raw touch sequence rather than performClick.
		tap(info.findViewById(R.id.layout_trailer));
		await("the trailer", () -> shadowOf(info).peekNextStartedActivity() != null);
		Intent trailerIntent = shadowOf(info).getNextStartedActivity();
		assertEquals(TrailerActivity.class.getName(), trailerIntent.getComponent().getClassName());
		TrailerActivity trailer = Robolectric.buildActivity(TrailerActivity.class, trailerIntent).setup().get();
		// The fragment is looked up by the tag "player" in the platform fragment manager, and the
		// intent's trailer URL must end with the cued video id.
		YouTubePlayerFragment player = (YouTubePlayerFragment) trailer.getFragmentManager().findFragmentByTag("player");
		await("the cued video", () -> player.getPlayer() != null && player.getPlayer().getCuedVideoId() != null);
		assertTrue(trailerIntent.getStringExtra("trailer_url").endsWith(player.getPlayer().getCuedVideoId()));

		info.findViewById(R.id.button_header_menu_share).performClick();
		await("the chooser", () -> shadowOf(info).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a SEND intent whose text must contain the shown title and whose poster
		// must be a content URI; the details screen stays open afterwards.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(info.<TextView>findViewById(R.id.tv_title).getText()));
		Uri poster = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertNotNull(poster);
		assertEquals("content", poster.getScheme());
		assertFalse(info.isFinishing());
	}

	@Test
	public void aMovieWithoutTrailerShowsNoTrailer() {
		openMovieList();
		Movie opera = null;
		// Fetches the movies through the API manager and keeps the one with id 105, then builds
		// its details intent directly instead of going through the list; if no movie matches,
		// opera stays null.
		for (Movie movie : apiManager().getMovies(CacheControl.DEFAULT).blockingGet())
			if (movie.getId() == 105)
				opera = movie;
		Intent details = InfoActivity.newIntent(main, opera, TimeRange.TODAY);
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, details).setup().visible().get();
		TextView description = info.findViewById(R.id.tv_info_description);
		await("the description", () -> description.getText().length() > 0);
		// Without a trailer, the trailer area must be GONE, not just invisible.
		assertEquals(View.GONE, info.findViewById(R.id.layout_trailer).getVisibility());
	}

	private static void tap(View view) {
		// Sends a down event at (10, 10) in the view's coordinates and an up event 50 ms later at
		// the same point.
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}
}
