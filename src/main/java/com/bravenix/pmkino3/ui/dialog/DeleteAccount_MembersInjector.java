/*
 * Provides four static setters, one for each injected field of DeleteAccount, and each assigns its
 * dependency directly to the instance's package-visible field. DeleteAccount's constructor reads
 * cinemaInfoProvider and authManager right after its injection call, so these fields must be
 * filled within that call.
 */
package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class DeleteAccount_MembersInjector {
  public static void injectApiManager(DeleteAccount instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectSchedulers(DeleteAccount instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectAuthManager(DeleteAccount instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectCinemaInfoProvider(DeleteAccount instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
