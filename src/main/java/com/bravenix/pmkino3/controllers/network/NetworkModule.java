/*
 * Provides the app's network dependencies: an HTTP client factory that uses the app header
 * interceptor, and a network manager backed by the device connectivity service.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.event.EventStream;

import javax.net.ssl.SSLSocketFactory;

public class NetworkModule {

  /**
   * Each call builds a new factory, and a null sslSocketFactory keeps OkHttp's default.
   */
  OkHttpClientFactory provideOkHttpClientFactory(Pmkino3App app, EventStream eventStream,
                                                 AuthManager authManager,
                                                 SSLSocketFactory sslSocketFactory)
  {
    return new AppOkHttpClientFactory(app, eventStream, authManager, sslSocketFactory);
  }

  public NetworkManager provideNetworkManager(Pmkino3App app) {
    return new DeviceNetworkManager(app);
  }
  
}
