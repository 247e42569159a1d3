/*
 * Supplies a notification config built on the app, and one push manager that is initialised with
 * that config and the cinema info.
 */
package com.bravenix.pmkino3.controllers.notify;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import javax.inject.Singleton;

import dagger.Provides;

public class NotifyModule {
	@Provides
	public NotificationConfig provideNotificationConfig(Pmkino3App app) {
		return new AppNotificationConfig(app);
	}

	@Singleton
	@Provides
	public PushManager providePushManager(Pmkino3App app, NotificationConfig notificationConfig, CinemaInfoProvider cinemaInfoProvider) {
		// If PushManagers.find yields nothing, a NoOpPushManager stands in, so callers get a
		// PushManager either way; whichever one is chosen is initialised before it is returned.
		PushManager pushManager = PushManagers.find(app).orElse(new NoOpPushManager());
		pushManager.init(app, notificationConfig, cinemaInfoProvider);
		return pushManager;
	}
}
