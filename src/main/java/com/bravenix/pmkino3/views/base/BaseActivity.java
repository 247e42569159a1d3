/*
 * Common base for the app's activities: it wraps the base context, sets the layout, binds views,
 * injects extras, saved state and dependencies, colours the status bar, and while started reacts
 * to device-time warnings and foreground notifications. onCreate fixes the order: layout, view
 * binding, extras, saved state, status bar, Dagger injection, then the subclass's
 * onCreateComponent, so injected fields are null until the end of super.onCreate. onDestroy runs
 * the subclass's onDestroyed before views are unbound.
 */
package com.bravenix.pmkino3.views.base;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.f2prateek.dart.Dart;
import com.google.android.material.snackbar.Snackbar;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.event.DeviceTimeInvalid;
import com.bravenix.pmkino3.ui.dialog.DialogsBase;
import com.bravenix.pmkino3.utils.ColorUtils;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import icepick.Icepick;
import icepick.State;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static android.os.Build.VERSION_CODES.M;

public abstract class BaseActivity extends CoreBaseActivity {

	@BindView(android.R.id.content) View root;

	private Unbinder unbinder;

	/**
	 * Kept across recreation by Icepick so a crash is reported only once, not again on each
	 * restored copy of the activity.
	 */
	@State boolean previousCrashConsumed = false;

	/**
	 * Holds the subscriptions made in onStart; cleared rather than disposed in onStop, so it
	 * accepts new ones at the next start.
	 */
	private final CompositeDisposable subscriptions = new CompositeDisposable();

	@Inject RxSchedulers schedulers;
	@Inject EventStream eventStream;
	@Inject PushManager pushManager;
	@Inject Logger logger;

	protected abstract int getLayoutResId();
	protected void onCreateComponent(AppComponent appComponent) { }

	protected void onDestroyed() {
	}

	/**
	 * Subclasses may return a context to attach instead; null, the default, means the
	 * ViewPump-wrapped one is used.
	 */
	protected Context overrideAttachBaseContext(Context newBase) { return null; }

	@Override
	protected final void attachBaseContext(Context newBase) {
		Context overriddenBase = overrideAttachBaseContext(newBase);
		if (overriddenBase != null)
			super.attachBaseContext(overriddenBase);
		else
			super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutResId = getLayoutResId();
		// A layout id of 0 or below skips setContentView, as StartActivity does by returning 0.
		if (layoutResId > 0)
			setContentView(layoutResId);

		unbinder = ButterKnife.bind(this);
		Dart.inject(this);
		Icepick.restoreInstanceState(this, savedInstanceState);

		if (PMUtil.isAPILevelAbove(LOLLIPOP)) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// set statusbar color to the theme's statusBarColor attribute and pick the matching status-bar mode
			TypedValue color = new TypedValue();
			getTheme().resolveAttribute(R.attr.statusBarColor, color, true);
			// Lightness above 0.5 counts as light: 0.8 is light, while 0.5 itself is dark.
			boolean statusBarLight = ColorUtils.lightnessOf(color.data) > 0.5;

			Timber.d("Status-Bar light: " + statusBarLight + ", " + ColorUtils.lightnessOf(color.data));
			if (PMUtil.isAPILevelAbove(M)) {
				// Starting with Marshmallow we can use the official API to get a light status bar
				window.setStatusBarColor(color.data);

				// Existing flags are kept by OR-ing the light flag in; a dark colour leaves them
				// untouched.
				int systemUi = window.getDecorView().getSystemUiVisibility();
				if (statusBarLight)
					window.getDecorView().setSystemUiVisibility(systemUi | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
			else if (!statusBarLight) {
				// dark color: the light status bar icons stay readable
				window.setStatusBarColor(color.data);
			}
			else {
				// light color without a light status-bar mode: set transparent instead
				window.setStatusBarColor(0);
			}
		}

		AppComponent appComponent = App.daggerComponent(this);
		appComponent.inject(this);
		// onCreateComponent runs after this class is injected, so subclasses can inject themselves
		// and read the component, as MvpActivity does for its presenter pool.
		onCreateComponent(appComponent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Icepick.saveInstanceState(this, outState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Only the top fragment hears of the new intent, and the extras it gets may be null.
		PMBaseFragment fragment = getTopFragment();
		if (fragment != null)
			fragment.onArgumentsUpdated(intent.getExtras());
	}

	@Override
	@CallSuper
	protected void onStart() {
		super.onStart();

		// The flag turns true on the first start after a crash, so later starts and restored
		// copies skip the logger call.
		if (KinoUtil.checkActivityAfterCrash(this)) {
			if (!previousCrashConsumed) {
				// handle crash only once
				logger.handleActivityAfterCrash(this);
				previousCrashConsumed = true;
			}
		}

		// Each DeviceTimeInvalid event shows a message dialog; errors are only logged.
		subscriptions.add(eventStream.only(DeviceTimeInvalid.class)
								.compose(schedulers.applyObservable())
								.subscribe((invalid) -> {
									DialogsBase.message(this, de.eifelkinopruem.android.R.string.dialog_devicetimeinvalid_title, de.eifelkinopruem.android.R.string.dialog_devicetimeinvalid)
											.show();
								}, (error) -> Timber.e(error, "devicetimeinvalid error")));

		subscriptions.add(pushManager.foregroundNotifications()
								.compose(schedulers.applyObservable())
								.subscribe((notification) -> {
									Snackbar.make(root, notification.message, Snackbar.LENGTH_LONG).show();
								}, (error) -> Timber.e(error, "notification error")));

		logger.breadcrumb(() -> "STRT --> " + getLocalClassName());
	}

	@Override
	@CallSuper
	protected void onStop() {
		super.onStop();
		// After clearing, no dialog or Snackbar is attempted while the activity is stopped;
		// onStart subscribes afresh.
		subscriptions.clear();
		logger.breadcrumb(() -> "STOP <-- " + getLocalClassName());
	}

	@Override
	@CallSuper
	protected final void onDestroy() {
		super.onDestroy();
		// Subclass cleanup runs while bound views are still set; unbinding afterwards nulls them.
		onDestroyed();
		unbinder.unbind();
	}

	/**
	 * Called when an Intent finds no activity to handle it; shows a Snackbar on root and does not
	 * use the exception.
	 */
	public void onUnhandledExternalIntent(ActivityNotFoundException e, Intent intent) {
		Snackbar.make(root, de.eifelkinopruem.android.R.string.toast_canthandleintent, Snackbar.LENGTH_LONG).show();
	}

	@Override
	protected int getFragmentContainerResourceId() {
		return R.id.include_activity_fragment_container;
	}

}
