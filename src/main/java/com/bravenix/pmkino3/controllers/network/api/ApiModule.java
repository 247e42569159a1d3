/*
 * Provides the API manager, built from cinema info, the HTTP client factory and storage, and
 * exposes that manager's HTTP client as the app's OkHttpClient.
 */
package com.bravenix.pmkino3.controllers.network.api;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.OkHttpClientFactory;
import com.bravenix.pmkino3.controllers.storage.Storage;

import okhttp3.OkHttpClient;

public class ApiModule {

  public ApiManager provideApiManager(CinemaInfoProvider cinemaInfoProvider,
                                  OkHttpClientFactory okHttpClientFactory,
                                  Storage storage)
  {
    return new DefaultApiManager(cinemaInfoProvider, okHttpClientFactory, storage);
  }

  public OkHttpClient provideOkHttpClient(ApiManager apiManager) {
    // Each call asks the manager for its client again instead of keeping one here.
    return apiManager.getHttpClient();
  }

}
