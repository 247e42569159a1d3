/*
 * Dagger module binding AuthManager to an AndroidAuthManager built from the app, event stream,
 * cinema provider and feature manager. The API manager comes in as a Lazy, so it is resolved only
 * when the auth manager first calls get on it.
 */
package com.bravenix.pmkino3.controllers.auth;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class AuthModule {
    @Provides
    public AuthManager provideAuthManager(
        Pmkino3App app,
        EventStream eventStream,
        CinemaInfoProvider cinemaInfoProvider,
        FeatureManager featureManager,
        Lazy<ApiManager> apiManager
    ) {
        return new AndroidAuthManager(app, featureManager, eventStream, cinemaInfoProvider, apiManager);
    }
}
