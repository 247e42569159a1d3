/*
 * Dagger factory that supplies an ApiManager from ApiModule. On each get it reads cinema info, the
 * HTTP client factory and storage from their providers, in that order. It hands them to the
 * module, which builds a new DefaultApiManager. The static provideApiManager makes the same call
 * with plain values.
 */
package com.bravenix.pmkino3.controllers.network.api;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.OkHttpClientFactory;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final ApiModule module;
  private final Provider<CinemaInfoProvider> cinemaInfoProvider;
  private final Provider<OkHttpClientFactory> httpClientFactoryProvider;
  private final Provider<Storage> storageProvider;

  public ApiModule_ProvideApiManagerFactory(
      ApiModule module,
      Provider<CinemaInfoProvider> cinemaInfoProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Storage> storageProvider) {
    this.module = module;
    this.cinemaInfoProvider = cinemaInfoProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ApiManager get() {
    return provideApiManager(
        module,
        cinemaInfoProvider.get(),
        httpClientFactoryProvider.get(),
        storageProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; no provider is read until get is called.
   */
  public static ApiModule_ProvideApiManagerFactory create(
      ApiModule module,
      Provider<CinemaInfoProvider> cinemaInfoProvider,
      Provider<OkHttpClientFactory> httpClientFactoryProvider,
      Provider<Storage> storageProvider) {
    return new ApiModule_ProvideApiManagerFactory(
        module, cinemaInfoProvider, httpClientFactoryProvider, storageProvider);
  }

  public static ApiManager provideApiManager(
      ApiModule instance,
      CinemaInfoProvider cinemaInfoProvider,
      OkHttpClientFactory okHttpClientFactory,
      Storage storage) {
    // A null result from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideApiManager(cinemaInfoProvider, okHttpClientFactory, storage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
