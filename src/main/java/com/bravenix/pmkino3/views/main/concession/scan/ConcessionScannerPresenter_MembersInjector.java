/*
 * Fills the scanner presenter's three injectable fields from providers. The constructor only
 * stores the providers. Each injectMembers call asks every provider for a value at that moment and
 * writes it into the instance through the static inject methods, which can also be called on their
 * own with a ready value.
 */
package com.bravenix.pmkino3.views.main.concession.scan;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConcessionScannerPresenter_MembersInjector implements MembersInjector<ConcessionScannerPresenter> {
  @Override
  public void injectMembers(ConcessionScannerPresenter instance) {
    // Fields are set in this fixed order: api, auth, then cinema info provider. If one get()
    // throws, the fields after it stay unset on this instance.
    injectApi(instance, api.get());
    injectAuth(instance, auth.get());
    injectCinemaInfoProvider(instance, cinemaInfoProvider.get());
  }

  private Provider<ApiManager> api;

  private Provider<AuthManager> auth;

  private Provider<CinemaInfoProvider> cinemaInfoProvider;

  public ConcessionScannerPresenter_MembersInjector(Provider<ApiManager> api,
      Provider<AuthManager> auth, Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.api = api;
    this.auth = auth;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectApi(ConcessionScannerPresenter instance, ApiManager api) {
    instance.api = api;
  }

  public static void injectAuth(ConcessionScannerPresenter instance, AuthManager auth) {
    instance.auth = auth;
  }

  public static void injectCinemaInfoProvider(ConcessionScannerPresenter instance, CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
