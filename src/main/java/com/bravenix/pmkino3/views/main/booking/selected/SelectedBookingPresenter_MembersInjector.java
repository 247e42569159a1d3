/*
 * Static helpers that set each of the presenter's five injected dependencies straight onto its
 * package-visible fields. Each one only assigns the given instance, so calling it again replaces
 * the earlier value.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

/**
 * Holds no state and checks nothing; a null argument simply leaves that field null.
 */
public final class SelectedBookingPresenter_MembersInjector {
  public static void injectApiManager(SelectedBookingPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectCinemaInfoProvider(SelectedBookingPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectEventStream(SelectedBookingPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectAuthManager(SelectedBookingPresenter instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectFeatureManager(SelectedBookingPresenter instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
