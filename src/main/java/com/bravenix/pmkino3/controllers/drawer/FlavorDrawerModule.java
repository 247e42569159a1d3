/*
 * Dagger module that binds DrawerItemProvider to DefaultDrawerItemProvider. The application object
 * serves as the Context for its string and resource lookups.
 */
package com.bravenix.pmkino3.controllers.drawer;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.Module;
import dagger.Provides;

@Module
public class FlavorDrawerModule {

    /**
     * No scope annotation is present, so each call builds a new DefaultDrawerItemProvider from the
     * injected dependencies.
     */
    @Provides
    public DrawerItemProvider provideDrawerItemProvider(Pmkino3App app,
                                                        FeatureManager featureManager,
                                                        AuthManager authManager,
                                                        ApiManager apiManager,
                                                        PushManager pushManager,
                                                        CinemaInfoProvider cinemaInfoProvider) {
        return new DefaultDrawerItemProvider(app, featureManager, authManager, apiManager, pushManager, cinemaInfoProvider);
    }
}
