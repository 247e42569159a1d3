/*
 * Static setters that a dependency-injection container calls to fill a CustomerCardPresenter's
 * fields: the application, auth, schedulers, API, cinema info, features, network and event stream.
 * Each method writes one field directly, so those fields cannot be private. No method checks for
 * null or for a value already set. All injection must finish before the presenter uses any of
 * these fields.
 */
package com.bravenix.pmkino3.views.main.customercard;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class CustomerCardPresenter_MembersInjector {
  /**
   * Each inject method overwrites whatever the field held before, and a null argument is stored as
   * it is.
   */
  public static void injectApp(CustomerCardPresenter instance, Pmkino3App app) {
    instance.app = app;
  }

  public static void injectAuthManager(CustomerCardPresenter instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectSchedulers(CustomerCardPresenter instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApiManager(CustomerCardPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectCinemaInfoProvider(CustomerCardPresenter instance,
                                              CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectFeatureManager(CustomerCardPresenter instance,
                                          FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectNetwork(CustomerCardPresenter instance, NetworkManager network) {
    instance.network = network;
  }

  public static void injectEventStream(CustomerCardPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }
}
