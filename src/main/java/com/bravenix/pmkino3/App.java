/*
 * Starts the app once per process. It initializes Firebase, builds the object graph, and sets up
 * time, JSON, logging, crash handling, images and fonts. It then binds the API, login and push
 * services to the chosen cinema. A SwitchCinemas event on the event stream tears down login and
 * push state and binds the services again to the new cinema. Login state changes refresh the app
 * shortcuts.
 */
package com.bravenix.pmkino3;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.firebase.FirebaseApp;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.event.SwitchCinemas;
import com.bravenix.pmkino3.receivers.DateChangeReceiver;
import com.bravenix.pmkino3.utils.AppShortcuts;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.utils.Time;

import javax.inject.Inject;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The Eifel-Kino app: builds the object graph and wires the app to its cinema.
 */
public class App extends Pmkino3App {

	/**
	 * These nine fields are filled by component.inject(this) in onCreate and are null until that
	 * call, so nothing before it may use them.
	 */
	@Inject RxSchedulers schedulers;
	@Inject EventStream eventStream;
	@Inject ApiManager apiManager;
	@Inject AuthManager authManager;
	@Inject ShortcutsManager shortcutsManager;
	@Inject PushManager pushManager;
	@Inject Logger logger;
	@Inject CinemaInfoProvider cip;
	@Inject NetworkManager nm;

	/**
	 * Reaches this process's graph through the application context of any context; it is null if
	 * called before onCreate has built it.
	 */
	public static AppComponent daggerComponent(Context context) {
		return pmkino3DaggerComponent(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// before the push manager subscribes (Firebase's own init provider is not merged into this manifest)
		FirebaseApp.initializeApp(this);
		// kept before injecting: building the push manager already asks for the graph
		component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
		// Time is set from the graph's clock before component.inject, so objects created during
		// injection find it already set.
		component.timeInitializer().init(this);
		Time.initialize(component.clockProvider());
		Json.initialize();

		component.inject(this);
		logger.init(this);
		Thread.setDefaultUncaughtExceptionHandler(component.uncaughtExceptionHandler());

		Image.initialize(component.imageLoader());
		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().build()))
				.build());

		// With a cinema already chosen, the services are bound now; without one, they stay unbound
		// until a SwitchCinemas event arrives. A selector URL, when present, goes to the API
		// manager separately.
		cip.getCinema().ifPresent(this::initializeForCinema);
		cip.getSelectorUrl().ifPresent(apiManager::initializeSelector);
		// The old cinema's login and push state are destroyed before the services are bound to the
		// new cinema, so neither carries over.
		eventStream.only(SwitchCinemas.class).subscribe(event -> {
			authManager.destroy(true);
			pushManager.destroy();
			initializeForCinema(event.getCinema());
		});

		authManager.loginStateEvents()
				.subscribe(state -> AppShortcuts.update(this, shortcutsManager, pushManager, state));

		component.messageHandler().init(this);
		// Time tick broadcasts, sent once a minute, reach only receivers registered at runtime;
		// this one is never unregistered.
		registerReceiver(new DateChangeReceiver(), new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	private void initializeForCinema(Cinema cinema) {
		cip.initializeForCinema(cinema);
		apiManager.initializeForCinema(cinema);
		authManager.initializeForCinema(cinema);
		pushManager.initializeForCinema(cinema);
	}
}
