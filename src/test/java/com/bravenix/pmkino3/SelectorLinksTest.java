/*
 * Robolectric tests that drive the cinema selector, the main screen's drawer, the server alert,
 * deep links and the tablet check against the test backend inherited from BackendTest.
 * openSelector and startMain bring the activities into a usable state, and await polls until
 * asynchronous loading has happened. clickDrawerItem uses item to find a drawer entry, fires it,
 * and returns the intent it starts. The selector only lists cinemas after openSelector gives its
 * API manager the backend's URL, and that has to happen before the activity starts.
 */
package com.bravenix.pmkino3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravenix.pmkino3.models.SelectorUrl;
import com.bravenix.pmkino3.views.main.KinoDrawerListener;
import com.bravenix.pmkino3.views.blocked.BlockedActivity;
import com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.selector.CinemaAdapter;
import com.bravenix.pmkino3.views.selector.SelectorActivity;
import com.bravenix.pmkino3.views.selector.SelectorPresenter;
import com.bravenix.pmkino3.views.web.WebContentActivity;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.eifelkinopruem.android.R;

/** Choosing a cinema, the web info pages and drawer links, the update notice, deep links and the tablet block. */
public class SelectorLinksTest extends BackendTest {

	/**
	 * Application context used for building intents, reading strings and reaching the Dagger
	 * component.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void choosingACinemaInTheSelectorLoadsItsProgramme() throws Exception {
		SelectorActivity selector = openSelector();
		RecyclerView cinemas = selector.findViewById(R.id.rv_cinemas);
		assertTrue(StartTest.texts(cinemas).contains("Eifel-Kino"));

		// another cinema than the app's: the switch releases the old cinema's managers and throws nothing
		Throwable[] thrown = {null};
		// Catches exceptions thrown on any thread during the switch; thrown[0] stays null if the
		// switch raises none.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		// Row 1 is the cinema other than the app's own; it must be shown for performClick to act
		// like a tap.
		assertTrue(StartTest.texts(cinemas.getChildAt(1)).contains("Eifel-Kino Daun") && cinemas.getChildAt(1).isShown());
		cinemas.getChildAt(1).performClick();
		// The switch finishes asynchronously; peek leaves the intent queued so
		// getNextStartedActivity below still returns it.
		await("the switch", () -> shadowOf(selector).peekNextStartedActivity() != null);
		Intent next = shadowOf(selector).getNextStartedActivity();
		assertTrue(next.getBooleanExtra("cinema_switched", false));
		assertNull(thrown[0]);
		// The app-wide cinema provider must now hold the chosen cinema, not only the intent extra.
		assertEquals("eifelkino-daun", App.daggerComponent(app).cinemaInfoProvider().getCinema().get().getId());
		MainActivity main = StartTest.startMain(next);
		RecyclerView movies = main.findViewById(R.id.rv_items);
		await("the programme", () -> movies.getAdapter() != null && movies.getAdapter().getItemCount() > 0);
		// Lays the activity out so the RecyclerView binds its rows before their texts are read.
		StartTest.layout(main);
		assertTrue(StartTest.texts(movies).contains("Der letzte Sommer an der Prüm"));
	}

	@Test
	public void aCinemaWithoutALocationIsListedLastOnceTheDeviceLocationIsKnown() throws Exception {
		SelectorActivity selector = openSelector();
		RecyclerView cinemas = selector.findViewById(R.id.rv_cinemas);
		((CinemaAdapter) cinemas.getAdapter()).getItems().get(0).setLocation(null);
		// With the first listed cinema's location cleared and the device placed near Daun, Daun
		// moves to row 0 and the cinema without a location drops to row 1.
		Location nearDaun = new Location("gps");
		nearDaun.setLatitude(50.19);
		nearDaun.setLongitude(6.83);
		selector.onLocationUpdated(nearDaun);
		StartTest.layout(selector);
		assertTrue(StartTest.texts(cinemas.getChildAt(0)).contains("Eifel-Kino Daun"));
		assertTrue(StartTest.texts(cinemas.getChildAt(1)).contains("Eifel-Kino"));
	}

	@Test
	public void aDrawerInfoPageOpensTheCinemasStaticPage() throws Exception {
		Intent page = clickDrawerItem(startMain(), "Kontakt");
		assertEquals(WebContentActivity.class.getName(), page.getComponent().getClassName());
		// The drawer page's URL is the backend base URL plus the static path, e.g. base +
		// "static/kontakt".
		String url = backend.baseUrl() + "static/kontakt";
		assertEquals(url, page.getStringExtra("web_url"));

		WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, page).setup().get();
		WebView view = StartTest.find(web.getWindow().getDecorView(), WebView.class);
		// Checks that the WebView really loaded the URL passed in the extra.
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void theDrawersFacebookLinkOpensTheCinemasPage() throws Exception {
		Intent facebook = clickDrawerItem(startMain(), app.getString(R.string.side_menu_about_facebook));
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals(backend.baseUrl() + "static/facebook", facebook.getDataString());
	}

	@Test
	public void anOutdatedAlertFromTheServerShowsTheUpdateNoticeLeadingToTheStore() {
		// Set before main starts so that the first server response already carries the alert.
		backend.alert("OUTDATED");
		MainActivity main = startMain();
		await("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		MaterialDialog notice = (MaterialDialog) ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.dialog_serveralert_title_outdated), notice.getTitleView().getText().toString());

		notice.getActionButton(DialogAction.POSITIVE).performClick();
		// The positive button starts the store with a market URI built from this app's package
		// name.
		assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void aDeepLinkIsReportedInvalidInThisFlavour() {
		// setClass targets the activity directly instead of resolving the link through intent
		// filters.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backend.baseUrl() + "movies/101"))
				.setClass(app, DeepLinkActivity.class);
		DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
		await("the message", () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid Deep Link"));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void onATabletTheStartLandsOnTheBlockScreen() {
		// The sw600dp qualifier makes the device count as a tablet, so the launch goes to the
		// block screen instead of the normal start.
		Intent next = shadowOf(StartTest.launch()).getNextStartedActivity();
		assertEquals(BlockedActivity.class.getName(), next.getComponent().getClassName());
		// Setting up the block screen checks that it can be created from the intent the launch
		// sent.
		Robolectric.buildActivity(BlockedActivity.class, next).setup();
	}

	/**
	 * Only create() runs first, so the selector URL can be injected before start and resume
	 * trigger the cinema load.
	 */
	private SelectorActivity openSelector() throws Exception {
		ActivityController<SelectorActivity> controller = Robolectric.buildActivity(SelectorActivity.class,
				new Intent(app, SelectorActivity.class).putExtra("force_choice", true)).create();
		// what App does in the multi-cinema flavours with their selector.json (this flavour has none)
		((SelectorPresenter) controller.get().getPresenter()).getApiManager()
				.initializeSelector(LoganSquare.parse("{\"url\": \"" + backend.baseUrl() + "\"}", SelectorUrl.class));
		SelectorActivity selector = controller.start().postCreate(null).resume().visible().get();
		RecyclerView cinemas = selector.findViewById(R.id.rv_cinemas);
		await("the cinemas", () -> cinemas.getAdapter().getItemCount() > 0);
		StartTest.layout(selector);
		return selector;
	}

	private MainActivity startMain() {
		// Marks the intro showcase as already displayed before main is started.
		App.daggerComponent(app).storage().setIntroShowcaseDisplayed(true);
		return StartTest.startMain(new Intent(app, MainActivity.class));
	}

	/** Selects the drawer entry as a tap does and lets the drawer's closing run its action; returns what it starts. */
	private static Intent clickDrawerItem(MainActivity main, String caption) throws Exception {
		Menu menu = ((NavigationView) main.findViewById(R.id.sidebar)).getMenu();
		await("the drawer entry", () -> item(menu, caption) != null);
		// Calls the presenter directly instead of tapping. The entry's action only runs when the
		// drawer closes, so the private drawerToggle listener is fetched by reflection and told
		// the drawer has closed.
		main.getPresenter().handleDrawerItemClick(item(menu, caption));
		Field toggle = MainActivity.class.getDeclaredField("drawerToggle");
		toggle.setAccessible(true);
		((KinoDrawerListener) toggle.get(main)).onDrawerClosed(main.findViewById(R.id.sidebar));
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Depth-first search of the menu and its submenus that returns the first entry whose title
	 * matches the caption. contentEquals is used because getTitle returns a CharSequence.
	 */
	private static MenuItem item(Menu menu, String caption) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (caption.contentEquals(item.getTitle()))
				return item;
			// A match inside a submenu returns the nested entry, not the parent item that holds
			// it.
			if (item.hasSubMenu() && item(item.getSubMenu(), caption) != null)
				return item(item.getSubMenu(), caption);
		}
		// No entry matched, so await keeps polling until the drawer has been filled.
		return null;
	}
}
