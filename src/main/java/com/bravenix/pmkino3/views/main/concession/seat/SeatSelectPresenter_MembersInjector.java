/*
 * Populates six fields of the seat selection presenter: api, auth, network, storage, event stream
 * and cinema info provider. The constructor keeps one provider per field. injectMembers pulls a
 * value from each provider on every call and assigns it through the matching static method. Each
 * static method sets a single field and can also be used on its own.
 */
package com.bravenix.pmkino3.views.main.concession.seat;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SeatSelectPresenter_MembersInjector implements MembersInjector<SeatSelectPresenter> {
  @Override
  public void injectMembers(SeatSelectPresenter instance) {
    // Values are fetched and set in this fixed order. A provider that throws leaves the fields
    // after it unset on that instance.
    injectApi(instance, api.get());
    injectAuth(instance, auth.get());
    injectNetwork(instance, network.get());
    injectStorage(instance, storage.get());
    injectEventStream(instance, eventStream.get());
    injectCinemaInfoProvider(instance, cinemaInfoProvider.get());
  }

  private Provider<ApiManager> api;

  private Provider<AuthManager> auth;

  private Provider<NetworkManager> network;

  private Provider<Storage> storage;

  private Provider<EventStream> eventStream;

  private Provider<CinemaInfoProvider> cinemaInfoProvider;

  /**
   * Nothing is fetched here. Providers are only stored, so building the injector creates no
   * dependency.
   */
  public SeatSelectPresenter_MembersInjector(Provider<ApiManager> api, Provider<AuthManager> auth,
      Provider<NetworkManager> network, Provider<Storage> storage,
      Provider<EventStream> eventStream, Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.api = api;
    this.auth = auth;
    this.network = network;
    this.storage = storage;
    this.eventStream = eventStream;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectApi(SeatSelectPresenter instance, ApiManager api) {
    instance.api = api;
  }

  public static void injectAuth(SeatSelectPresenter instance, AuthManager auth) {
    instance.auth = auth;
  }

  public static void injectNetwork(SeatSelectPresenter instance, NetworkManager network) {
    instance.network = network;
  }

  public static void injectStorage(SeatSelectPresenter instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectEventStream(SeatSelectPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectCinemaInfoProvider(SeatSelectPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
