/*
 * Sets each dependency of a SelectorPresenter by writing straight to its package-visible field,
 * one static method per field; the methods do not depend on each other, so they can run in any
 * order, and a later call for the same field replaces the earlier value.
 */
package com.bravenix.pmkino3.views.selector;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.location.LocationManager;

import dagger.MembersInjector;

public final class SelectorPresenter_MembersInjector {
  public static void injectCinemaInfoProvider(SelectorPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectStorage(SelectorPresenter instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectApiManager(SelectorPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectLocationManager(SelectorPresenter instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
