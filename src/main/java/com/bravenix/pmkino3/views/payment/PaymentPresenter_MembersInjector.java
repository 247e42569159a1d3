/*
 * Supplies PaymentPresenter's ApiManager from a provider. Each injectMembers call takes one
 * instance from the provider and assigns it to the presenter's package-visible field.
 */
package com.bravenix.pmkino3.views.payment;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public PaymentPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override public void injectMembers(final PaymentPresenter instance) {
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * A static setter that assigns a given ApiManager directly, without going through the provider.
   */
  public static void injectApiManager(PaymentPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
