package com.bravenix.pmkino3;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAccountManager;

import backend.Backend;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.api.Credentials;
import com.bravenix.pmkino3.utils.LoginHelper;

import butterknife.internal.DebouncingOnClickListener;

import com.squareup.picasso.Picasso;

/**
 * Base of the tests that run the app against the backend stand-in on the port assets/cinema.json names
 * (127.0.0.1:18765), started fresh from stubs/backend/data.json for each test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = BackendTest.Accounts.class)
public abstract class BackendTest {

	/** Robolectric's account manager lacks notifyAccountAuthenticated, which the app calls after a login. */
	@Implements(AccountManager.class)
	public static class Accounts extends ShadowAccountManager {
		/**
		 * Reports success so a login can complete under the test.
		 */
		@Implementation
		protected boolean notifyAccountAuthenticated(Account account) {
			return true;
		}
	}

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// the port is the app's setting: wait while another run on this machine holds it
		for (long end = System.currentTimeMillis() + 300_000; backend == null; Thread.sleep(200)) {
			try {
				backend = Backend.start(18765, Paths.get("stubs/backend/data.json"));
			} catch (BindException e) {
				if (System.currentTimeMillis() > end)
					throw e;
			}
		}
	}

	@After
	public void stopBackend() throws Exception {
		// Null when startBackend gave up, so stop is skipped.
		if (backend != null)
			backend.stop();
		// one process per start on a device: statics go with the app (Picasso's singleton, ButterKnife's click
		// debounce, AsyncTask's handler on this test's main looper, FileProvider's roots in this test's data folder)
		reset(Picasso.class, "singleton", null);
		reset(DebouncingOnClickListener.class, "enabled", true);
		reset(AsyncTask.class, "sHandler", null);
		reset(FileProvider.class, "sCache", new HashMap<>());
	}

	/**
	 * Writes a static field by reflection, private or not. If a library renames the field, this
	 * throws NoSuchFieldException.
	 */
	private static void reset(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The app's ApiManager, as App holds it. */
	protected static ApiManager apiManager() {
		try {
			Field field = App.class.getDeclaredField("apiManager");
			field.setAccessible(true);
			// Read by reflection from the running application; any lookup failure fails the test.
			return (ApiManager) field.get(RuntimeEnvironment.getApplication());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in through the app's LoginHelper, as its login screens do. */
	protected static void logInThroughHelper(String email, String password) {
		AppComponent c = App.daggerComponent(RuntimeEnvironment.getApplication());
		// An array so the lambda can set it. The result is only seen once await runs the main
		// looper.
		boolean[] done = {false};
		new LoginHelper(apiManager(), c.schedulers(), c.authManager(), c.cinemaInfoProvider())
				.loginAction(Credentials.create(email, password)).subscribe(b -> done[0] = true, e -> { throw new AssertionError(e); });
		await("the login", () -> done[0]);
	}

	/**
	 * Runs the main looper, where the app's network results arrive, with its clock going on (for animations and
	 * delays), until the condition holds (10 s at most).
	 */
	protected static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10_000;
		while (true) {
			// Each pass runs tasks due within the next 50 ms of looper time; the real sleep below
			// gives other threads time to deliver.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean())
				return;
			// Checked after the condition, so the last pass can still succeed.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
