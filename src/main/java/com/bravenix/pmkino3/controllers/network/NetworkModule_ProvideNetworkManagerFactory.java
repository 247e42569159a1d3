/*
 * Dagger factory that supplies a NetworkManager by taking the application from its provider and
 * passing it to NetworkModule.provideNetworkManager. It keeps no instance, so each get call
 * creates a new manager.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final NetworkModule module;
  private final Provider<Pmkino3App> appProvider;

  public NetworkModule_ProvideNetworkManagerFactory(
      NetworkModule module, Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NetworkManager get() {
    return provideNetworkManager(module, appProvider.get());
  }

  public static NetworkModule_ProvideNetworkManagerFactory create(
      NetworkModule module, Provider<Pmkino3App> appProvider) {
    return new NetworkModule_ProvideNetworkManagerFactory(module, appProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static NetworkManager provideNetworkManager(NetworkModule instance, Pmkino3App app) {
    return Preconditions.checkNotNull(
        instance.provideNetworkManager(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
