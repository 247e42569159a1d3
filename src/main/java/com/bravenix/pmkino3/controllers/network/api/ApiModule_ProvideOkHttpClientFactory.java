/*
 * Dagger factory that supplies the OkHttpClient by getting an ApiManager from its provider and
 * returning that manager's client through ApiModule. Each get reads the manager provider again, so
 * whether the same client comes back depends on what that provider returns.
 */
package com.bravenix.pmkino3.controllers.network.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;
  private final Provider<ApiManager> managerProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module, Provider<ApiManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, managerProvider.get());
  }

  public static ApiModule_ProvideOkHttpClientFactory create(
      ApiModule module, Provider<ApiManager> managerProvider) {
    return new ApiModule_ProvideOkHttpClientFactory(module, managerProvider);
  }

  public static OkHttpClient provideOkHttpClient(ApiModule instance, ApiManager apiManager) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
