/*
 * Chooses the start router for this build: provideStartRedirectRouter wraps the three dependencies
 * in a DisableTabletsRedirectRouter, so tablets are blocked before the normal start routing runs.
 */
package com.bravenix.pmkino3.controllers.router;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

/**
 * Defines which StartRedirectRouter to provide depending on this build flavor.
 */
public class FlavorRouterModule {

  public StartRedirectRouter provideStartRedirectRouter(
      Storage storage,
      FeatureManager featureManager,
      CinemaInfoProvider cinemaInfoProvider)
  {
    return new DisableTabletsRedirectRouter(storage, featureManager, cinemaInfoProvider);
  }

}
