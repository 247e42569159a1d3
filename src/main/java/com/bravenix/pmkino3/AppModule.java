/*
 * Gives the object graph the application passed to the constructor, as one Pmkino3App for the
 * whole graph.
 */
package com.bravenix.pmkino3;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
	private final Pmkino3App app;

	public AppModule(Pmkino3App app) {
		this.app = app;
	}

	@Singleton
	@Provides
	Pmkino3App provideApp() {
		return app;
	}
}
