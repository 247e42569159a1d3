/*
 * Drives the app under Robolectric against the test backend to check push registration, incoming
 * push handling, the settings links, the crash restart, the my-tickets shortcut and the date
 * rollover broadcast. Most tests first call startedBefore, which marks the intro as shown and sets
 * push consent through the Storage that the app's Dagger component provides. This puts the flags
 * in place before any activity or service reads them. Activities are driven by hand: each test
 * takes the intent the previous activity recorded in its shadow and builds the next activity from
 * it, which keeps the real start order. Static helpers from StartTest launch and lay out
 * activities and collect view texts.
 */
package com.bravenix.pmkino3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.event.DateChanged;
import com.bravenix.pmkino3.notify.fcm.FcmMessagingService;
import com.bravenix.pmkino3.receivers.DateChangeReceiver;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.views.StartActivity;
import com.bravenix.pmkino3.views.main.info.InfoActivity;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.main.settings.SettingsActivity;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.bravenix.pmkino3.views.web.WebContentActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.prolificinteractive.parallaxpager.ParallaxContainer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.threeten.bp.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowShortcutManager;

import de.eifelkinopruem.android.R;

/**
 * Push messages, the onboarding push page, settings, the crash report after a restart, the app shortcuts and the date
 * rollover.
 */
public class PushSettingsTest extends BackendTest {

	/**
	 * The Robolectric application, used to reach system services, the Dagger component and
	 * resources; the crash and date tests inspect this same object through
	 * shadowOf(RuntimeEnvironment.getApplication()).
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void theOnboardingPushPageSwitchesTheRegistration() {
		// A first start goes from the launcher activity to onboarding, and the recorded intent
		// builds the onboarding activity with whatever extras StartActivity set.
		Intent next = shadowOf(StartTest.launch()).getNextStartedActivity();
		OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
		ViewPager pages = ((ParallaxContainer) onboarding.findViewById(R.id.view_pager)).getViewPager();
		CheckBox push = onboarding.findViewById(R.id.checkbox_push_enabled);
		// Searches the pages from 0 upward for the one whose parallax views hold the push
		// checkbox, so the test does not depend on page order; the loop has no upper bound, so the
		// checkbox must be on some page.
		int page = 0;
		while (!((ParallaxContainer) onboarding.findViewById(R.id.view_pager)).getParallaxViews(page).contains(push))
			page++;
		pages.setCurrentItem(page);
		PushManager pushManager = App.daggerComponent(app).pushManager();
		// Without any tap the checkbox starts checked and the push manager already reports
		// registration, so each toggle below is measured against a registered state.
		assertTrue(push.isChecked());
		assertTrue(pushManager.isRegistered());

		// Each setChecked must change registration at once, since the asserts follow without
		// waiting.
		push.setChecked(false);
		assertFalse(pushManager.isRegistered());
		push.setChecked(true);
		assertTrue(pushManager.isRegistered());
	}

	@Test
	public void aPushForThisCinemaWithAMovieShowsANotificationWhoseTapOpensTheMovie() {
		// Consent is given here; without it the message would be dropped, as the next test shows.
		startedBefore(true);
		// The message goes straight to a Robolectric-built service, as FCM would hand it over; its
		// serverUrl is the backend the app uses, and its movie id must resolve to the title
		// checked at the end.
		Robolectric.setupService(FcmMessagingService.class).onMessageReceived(push(backend.baseUrl(), "101"));

		// get(0) throws IndexOutOfBoundsException if nothing was posted; the title comes from the
		// message's "title" data field.
		Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
		assertEquals("Neu im Programm", shown.extras.getString(Notification.EXTRA_TITLE));
		// The saved intent is what a tap on the notification sends: it reaches StartActivity
		// first, which forwards to MainActivity, which then opens the movie's details, so the
		// chain mirrors a cold start from the notification.
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		StartActivity start = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
		MainActivity main = StartTest.startMain(shadowOf(start).getNextStartedActivity());
		// MainActivity opens the details only after it has loaded, so the test waits for a started
		// activity instead of reading it at once.
		await("the movie's details", () -> shadowOf(main).peekNextStartedActivity() != null);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("Der letzte Sommer an der Prüm", ((Movie) details.getParcelableExtra("movie")).getTitle());
	}

	@Test
	public void aPushForAnotherCinemaOrWithoutConsentShowsNothing() {
		Storage storage = startedBefore(true);
		FcmMessagingService service = Robolectric.setupService(FcmMessagingService.class);
		// Two messages that must both be dropped: one from a server other than the app's while
		// consent is given, then one from the right server after consent is withdrawn; a single
		// empty notification list covers both.
		service.onMessageReceived(push("https://anderes-kino.example/", "101"));
		storage.setPushNotificationConsentGiven(false);
		service.onMessageReceived(push(backend.baseUrl(), "101"));
		assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
	}

	@Test
	public void theSettingsOpenTheirNotificationEntryLeadsToTheSystemsSwitchAndContactToItsPage() {
		startedBefore(true);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
		// The notifications entry carries an intent to the system's per-app notification screen
		// for this package, not an in-app switch.
		Intent intent = fragment.findPreference(settings.getString(R.string.pref_notifications_enabled___key)).getIntent();
		assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
		assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

		PreferenceGroup about = fragment.findPreference(settings.getString(R.string.pref_about___key));
		// Keeps the last entry of the about group whose title matches the contact title; if none
		// matches, contact stays null and performClick throws, which fails the test.
		Preference contact = null;
		for (int i = 0; i < about.getPreferenceCount(); i++)
			if (about.getPreference(i).getTitle().equals(settings.getString(R.string.pref_about_contact___title)))
				contact = about.getPreference(i);
		contact.performClick();
		Intent page = shadowOf(settings).getNextStartedActivity();
		// The contact page is built from the intent the click started; the shadow WebView records
		// the last URL loaded, which must be the bundled asset.
		WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, page).setup().get();
		WebView view = StartTest.find(web.getWindow().getDecorView(), WebView.class);
		assertEquals("file:///android_asset/html/contact.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void aCrashRestartsTheAppWhichThenOffersToSendAReport() {
		startedBefore(false);
		// Calls the installed default handler directly, as the runtime would on an uncaught throw;
		// the handler must start an activity that carries the exception as an extra.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("kaputt"));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue(restart.hasExtra("exception"));

		// Started from the restart intent, StartActivity must show a dialog whose texts include
		// the restart explanation for sending a report.
		Robolectric.buildActivity(StartActivity.class, restart).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(StartTest.texts(dialog.getWindow().getDecorView())
				.contains(app.getString(R.string.tv_dialog_sendcrashreport_explanation_restart)));
	}

	@Test
	public void loggingInEnablesTheMyTicketsShortcutAndLoggingOutDisablesIt() throws Exception {
		startedBefore(false);
		ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
		AuthManager auth = App.daggerComponent(app).authManager();
		MainActivity main = StartTest.startMain(new Intent(app, MainActivity.class));
		// Logging in must create the dynamic shortcuts, among them the one with id "mypurchases".
		logIn(main);
		ShortcutInfo myTickets = shortcuts.getDynamicShortcuts().stream()
				.filter(s -> s.getId().equals("mypurchases")).findFirst().get();
		shortcuts.requestPinShortcut(myTickets, null); // the user puts it on the home screen

		// The removal is subscribed without blocking, so the test then waits for the login state
		// to turn signed out.
		auth.removeAccount(auth.currentUser().get()).subscribe();
		await("the logout", () -> !auth.loginState().isSignedIn());
		// After logout the pinned shortcut must be disabled; after a new login it must leave the
		// disabled map, while the number of pinned shortcuts stays 1.
		assertTrue(disabledShortcuts().containsKey("mypurchases"));
		logIn(main);
		assertFalse(disabledShortcuts().containsKey("mypurchases"));
		assertEquals(1, shortcuts.getPinnedShortcuts().size());
	}

	/**
	 * Fills the login dialog and presses its positive button as a user would; the callback is
	 * empty because completion is detected by waiting on the auth manager's login state.
	 */
	private static void logIn(MainActivity main) {
		MaterialDialog login = (MaterialDialog) Dialogs.login(main, () -> {});
		login.show();
		((EditText) login.findViewById(R.id.et_login_upper)).setText("anna.becker@example.org");
		((EditText) login.findViewById(R.id.et_login_lower)).setText("kino1234");
		login.getActionButton(DialogAction.POSITIVE).performClick();
		await("the login", () -> App.daggerComponent(main).authManager().loginState().isSignedIn());
	}

	/** The shortcuts the launcher shows disabled (Robolectric keeps them apart from the enabled ones). */
	private static Map<?, ?> disabledShortcuts() throws Exception {
		// The field is static on the shadow class, so get(null) reads it without an instance; a
		// map of unknown types is enough for containsKey on a shortcut id.
		Field disabled = ShadowShortcutManager.class.getDeclaredField("disabledPinnedShortcuts");
		disabled.setAccessible(true);
		return (Map<?, ?>) disabled.get(null);
	}

	@Test
	public void aTimeTickOnANewDayTellsTheAppTheDateChanged() throws Exception {
		List<DateChanged> changes = new ArrayList<>();
		// Collects every DateChanged event published on the app's event stream from this point on.
		App.daggerComponent(app).eventStream().only(DateChanged.class).subscribe(changes::add);
		// Picks the DateChangeReceiver instance the app registered, because its stored date must
		// be changed on that same instance.
		BroadcastReceiver receiver = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver instanceof DateChangeReceiver).findFirst().get().broadcastReceiver;
		// A tick on the same day must publish nothing; idling the main looper delivers the
		// broadcast before the check.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(changes.isEmpty());

		// Moves the receiver's private stored date back one day by reflection, so the next tick
		// lands on a later day than the stored one and exactly one DateChanged is expected.
		Field today = DateChangeReceiver.class.getDeclaredField("today");
		today.setAccessible(true);
		today.set(receiver, ((LocalDate) today.get(receiver)).minusDays(1)); // the last tick was before midnight
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, changes.size());
	}

	/** A device where the intro was shown, with push consent as given. */
	private Storage startedBefore(boolean pushConsent) {
		Storage storage = App.daggerComponent(app).storage();
		storage.setIntroShowcaseDisplayed(true);
		storage.setPushNotificationConsentGiven(pushConsent);
		return storage;
	}

	/** A data message as FCM delivers it from the cinema's server. */
	private static RemoteMessage push(String serverUrl, String movieId) {
		// The message carries only data fields and no notification payload, so any notification
		// shown is built by the service from its "title" and "message" fields.
		return new RemoteMessage.Builder("eifelkino@fcm.googleapis.com")
				.addData("serverUrl", serverUrl)
				.addData("title", "Neu im Programm")
				.addData("message", "Der letzte Sommer an der Prüm läuft ab Donnerstag")
				.addData("movieID", movieId)
				.build();
	}
}
