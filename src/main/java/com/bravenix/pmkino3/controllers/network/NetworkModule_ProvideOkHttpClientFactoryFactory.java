/*
 * Dagger factory that supplies an OkHttpClientFactory from NetworkModule. The module and the four
 * providers are stored as given. On each get, the providers for app, event stream, auth manager
 * and SSL socket factory are read in that order and their values are passed to the module method.
 * The static provideOkHttpClientFactory does the same with plain values instead of providers. A
 * new client factory is made on every get, since the module builds one per call.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.event.EventStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class NetworkModule_ProvideOkHttpClientFactoryFactory
    implements Factory<OkHttpClientFactory> {
  private final NetworkModule module;
  private final Provider<Pmkino3App> appProvider;
  private final Provider<EventStream> eventStreamProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public NetworkModule_ProvideOkHttpClientFactoryFactory(
      NetworkModule module,
      Provider<Pmkino3App> appProvider,
      Provider<EventStream> eventStreamProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.eventStreamProvider = eventStreamProvider;
    this.authManagerProvider = authManagerProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public OkHttpClientFactory get() {
    return provideOkHttpClientFactory(
        module,
        appProvider.get(),
        eventStreamProvider.get(),
        authManagerProvider.get(),
        sslSocketFactoryProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; no provider is read until get is called.
   */
  public static NetworkModule_ProvideOkHttpClientFactoryFactory create(
      NetworkModule module,
      Provider<Pmkino3App> appProvider,
      Provider<EventStream> eventStreamProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    return new NetworkModule_ProvideOkHttpClientFactoryFactory(
        module, appProvider, eventStreamProvider, authManagerProvider, sslSocketFactoryProvider);
  }

  public static OkHttpClientFactory provideOkHttpClientFactory(
      NetworkModule instance,
      Pmkino3App app,
      EventStream eventStream,
      AuthManager authManager,
      SSLSocketFactory sslSocketFactory) {
    // A null result from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientFactory(app, eventStream, authManager, sslSocketFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
