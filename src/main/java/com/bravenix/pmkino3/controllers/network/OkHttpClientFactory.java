/*
 * Contract for making OkHttp clients with a chosen timeout and for clearing their response cache.
 */
package com.bravenix.pmkino3.controllers.network;

import okhttp3.OkHttpClient;

public interface OkHttpClientFactory {

  OkHttpClient newClient(long idealTimeout);

  void evictCache();
}
