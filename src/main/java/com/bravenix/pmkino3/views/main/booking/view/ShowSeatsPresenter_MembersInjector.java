package com.bravenix.pmkino3.views.main.booking.view;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowSeatsPresenter_MembersInjector implements MembersInjector<ShowSeatsPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public ShowSeatsPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override public void injectMembers(ShowSeatsPresenter instance) {
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectApiManager(ShowSeatsPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
