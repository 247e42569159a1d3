package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectedBookingPresenter_MembersInjector implements MembersInjector<SelectedBookingPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<CinemaInfoProvider> cinemaInfoProviderProvider;

  private final Provider<EventStream> eventStreamProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public SelectedBookingPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<CinemaInfoProvider> cinemaInfoProviderProvider, Provider<EventStream> eventStreamProvider, Provider<AuthManager> authManagerProvider, Provider<FeatureManager> featureManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.cinemaInfoProviderProvider = cinemaInfoProviderProvider;
    this.eventStreamProvider = eventStreamProvider;
    this.authManagerProvider = authManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override public void injectMembers(SelectedBookingPresenter instance) {
    injectApiManager(instance, apiManagerProvider.get());
    injectCinemaInfoProvider(instance, cinemaInfoProviderProvider.get());
    injectEventStream(instance, eventStreamProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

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
