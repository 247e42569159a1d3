/*
 * Supplies one app-wide PresenterPool, an AppPresenterPool built around the application.
 */
package com.bravenix.pmkino3.controllers.presenter;

import com.bravenix.pmkino3.Pmkino3App;

import javax.inject.Singleton;

import dagger.Provides;

public class PresenterModule {
	@Singleton
	@Provides public PresenterPool providePresenterPool(Pmkino3App app) {
		return new AppPresenterPool(app);
	}
}
