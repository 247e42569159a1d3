/*
 * Dagger factory for TrailerModule's TrailerPlayerProvider. get() fetches the application from
 * appProvider and passes it through the static provideTrailerPlayerProvider to the module; a null
 * result becomes a NullPointerException with a fixed message.
 */
package com.bravenix.pmkino3.controllers.trailer;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrailerModule_ProvideTrailerPlayerProviderFactory implements Factory<TrailerPlayerProvider> {
  private final TrailerModule module;

  private final Provider<Pmkino3App> appProvider;

  public TrailerModule_ProvideTrailerPlayerProviderFactory(TrailerModule module,
      Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public TrailerPlayerProvider get() {
    // Each get() call makes a new AndroidTrailerPlayerProvider through the module, and each one
    // loads its own player list on its first find.
    return provideTrailerPlayerProvider(module, appProvider.get());
  }

  public static TrailerModule_ProvideTrailerPlayerProviderFactory create(TrailerModule module,
      Provider<Pmkino3App> appProvider) {
    return new TrailerModule_ProvideTrailerPlayerProviderFactory(module, appProvider);
  }

  public static TrailerPlayerProvider provideTrailerPlayerProvider(TrailerModule instance,
      Pmkino3App app) {
    return Preconditions.checkNotNull(instance.provideTrailerPlayerProvider(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
