/*
 * Sets the fragment's schedulers and api fields from their providers. Each provider's get is
 * called once per injectMembers call. The static helpers can set a single field with a value
 * passed in directly.
 */
package com.bravenix.pmkino3.views.payment.webview;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewPaymentFragment_MembersInjector implements MembersInjector<WebViewPaymentFragment> {
  private final Provider<RxSchedulers> schedulersProvider;

  private final Provider<ApiManager> apiProvider;

  public WebViewPaymentFragment_MembersInjector(Provider<RxSchedulers> schedulersProvider,
      Provider<ApiManager> apiProvider) {
    this.schedulersProvider = schedulersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(WebViewPaymentFragment instance) {
    // schedulers is assigned before api. Both fields must be visible in the package for these
    // direct assignments to work.
    injectSchedulers(instance, schedulersProvider.get());
    injectApi(instance, apiProvider.get());
  }

  public static void injectSchedulers(WebViewPaymentFragment instance,
      RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectApi(WebViewPaymentFragment instance, ApiManager api) {
    instance.api = api;
  }
}
