/*
 * Drives the app start the way the launcher does and supplies helpers the other tests share.
 * launch builds StartActivity from the package's launch intent, startMain builds a visible
 * MainActivity, layout measures the window at a fixed phone size, and texts and find walk a view
 * tree. Robolectric draws no frames, so tests call layout before reading rows and drive animations
 * by hand.
 */
package com.bravenix.pmkino3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravenix.pmkino3.ui.KinoDrawerLayout;
import com.bravenix.pmkino3.views.StartActivity;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.google.android.material.navigation.NavigationView;
import com.prolificinteractive.parallaxpager.ParallaxContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** The start as Android does it: the launcher activity, onboarding on a first start, then the movie list. */
public class StartTest extends BackendTest {

	@Test
	public void firstStartShowsOnboardingThenTheMoviesAndTheDrawerAndASecondStartGoesStraightToTheMovies() {
		// No intro flag is set on a first start, so StartActivity must forward to onboarding.
		StartActivity start = launch();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());

		OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
		ViewPager pages = ((ParallaxContainer) onboarding.findViewById(R.id.view_pager)).getViewPager();
		assertTrue(pages.getAdapter().getCount() > 0);
		// Jumps to the last page, whose done button must finish onboarding with RESULT_OK.
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		onboarding.findViewById(R.id.button_done).performClick();
		assertTrue(onboarding.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());

		// Hands the onboarding result back to StartActivity as the system would; StartActivity
		// then starts MainActivity.
		shadowOf(start).receiveResult(next, Activity.RESULT_OK, null);
		MainActivity main = startMain(shadowOf(start).getNextStartedActivity());
		RecyclerView movies = main.findViewById(R.id.rv_items);
		await("the movie list", () -> movies.getAdapter() != null && movies.getAdapter().getItemCount() > 0);
		layout(main);
		assertTrue(texts(movies).contains("Der letzte Sommer an der Prüm"));

		main.findViewById(R.id.layout_header_button).performClick();
		KinoDrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
		// no frames are drawn here: drive the drawer's slide as each frame's draw would
		await("the drawer", () -> {
			drawerLayout.computeScroll();
			return drawerLayout.isDrawerOpen();
		});
		NavigationView drawer = main.findViewById(R.id.sidebar);
		assertTrue(drawer.getMenu().size() > 0);

		// The second launch finds onboarding done and must go to MainActivity directly.
		Intent second = shadowOf(launch()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
	}

	@Test
	public void withTheBackendStoppedTheMovieListTellsTheErrorAndStaysEmpty() {
		// With the backend stopped, loading the movies fails: the activity must show a toast, stay
		// open and keep an empty adapter.
		backend.stop();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity main = startMain(intent);
		await("the error message", () -> ShadowToast.getTextOfLatestToast() != null);
		assertFalse(main.isFinishing());
		assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_items)).getAdapter().getItemCount());
	}

	public static StartActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent resolves through the manifest's launcher entry, so the app starts as a
		// tap on its icon would start it.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
	}

	public static MainActivity startMain(Intent intent) {
		// Fails early if the intent would open any activity other than MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
	}

	public static void layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Measures and lays out the decor view at exactly 1080 by 1920 pixels, which matches
		// BrowseTest's 360 by 640 dp at xxhdpi, where each dp is 3 pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
	}

	/** The texts of the visible text views under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** The first view of the type under a view, depth first. */
	public static <T extends View> T find(View view, Class<T> type) {
		// Tests the view itself before its children, so a matching root is returned as is; null
		// when no view of the type is found.
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}
}
