/*
 * Sets ShowSeatsPresenter's ApiManager field directly, which works because that field is
 * package-private and this class shares its package.
 */
package com.bravenix.pmkino3.views.main.booking.view;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

public final class ShowSeatsPresenter_MembersInjector {
  public static void injectApiManager(ShowSeatsPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
