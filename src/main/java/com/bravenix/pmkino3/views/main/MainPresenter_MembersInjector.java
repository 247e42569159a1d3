/*
 * Static setters that write each injected dependency straight into MainPresenter's package-visible
 * fields. The CinemaInfoProvider goes in through two separate setters, one for cip and one for
 * cinemaInfoProvider, so both must be called for both fields to be filled.
 */
package com.bravenix.pmkino3.views.main;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.drawer.DrawerItemProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.NetworkManager;

import dagger.MembersInjector;

public final class MainPresenter_MembersInjector {

	public static void injectCinemaInfoProvider(MainPresenter instance, CinemaInfoProvider cinemaInfoProvider) {
		instance.cinemaInfoProvider = cinemaInfoProvider;
	}

	public static void injectDrawerItemProvider(MainPresenter instance, DrawerItemProvider drawerItemProvider) {
		instance.drawerItemProvider = drawerItemProvider;
	}

	public static void injectEventStream(MainPresenter instance, EventStream eventStream) {
		instance.eventStream = eventStream;
	}

	public static void injectNm(MainPresenter instance, NetworkManager nm) {
		instance.nm = nm;
	}

	public static void injectCip(MainPresenter instance, CinemaInfoProvider cip) {
		instance.cip = cip;
	}

}
