/*
 * Dagger factory for WearableModule's WearableConnection. get() fetches the application and passes
 * it through the static provideWearableConnection to the module, which looks up a watch connector,
 * falls back to NoOpWatchConnection, and calls init before returning. A null result becomes a
 * NullPointerException with a fixed message.
 */
package com.bravenix.pmkino3.controllers.wearable;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WearableModule_ProvideWearableConnectionFactory implements Factory<WearableConnection> {
  private final WearableModule module;

  private final Provider<Pmkino3App> appProvider;

  public WearableModule_ProvideWearableConnectionFactory(WearableModule module,
      Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WearableConnection get() {
    // Nothing is cached here: every get() repeats the connector lookup and the init call.
    return provideWearableConnection(module, appProvider.get());
  }

  public static WearableModule_ProvideWearableConnectionFactory create(WearableModule module,
      Provider<Pmkino3App> appProvider) {
    // Static entry point pairing the module with the application provider.
    return new WearableModule_ProvideWearableConnectionFactory(module, appProvider);
  }

  public static WearableConnection provideWearableConnection(WearableModule instance,
      Pmkino3App app) {
    return Preconditions.checkNotNull(instance.provideWearableConnection(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
