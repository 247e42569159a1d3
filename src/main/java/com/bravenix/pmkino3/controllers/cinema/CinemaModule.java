/*
 * Dagger module that binds CinemaInfoProvider to an AssetCinemaInfoProvider built from the
 * application, storage, feature flags and a lazily obtained API manager.
 */
package com.bravenix.pmkino3.controllers.cinema;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.Lazy;

public class CinemaModule {

    CinemaInfoProvider provideCinemaInfoProvider(Pmkino3App app, Storage storage, FeatureManager featureManager, Lazy<ApiManager> apiManager) {
        return new AssetCinemaInfoProvider(app, storage, featureManager, apiManager);
    }

}
