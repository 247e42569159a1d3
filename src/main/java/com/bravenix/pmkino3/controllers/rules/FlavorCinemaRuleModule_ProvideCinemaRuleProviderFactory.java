/*
 * Builds a CinemaRuleProvider for injection by handing the CinemaInfoProvider from its Provider to
 * FlavorCinemaRuleModule, which returns a new DefaultRuleProvider. A null result is rejected.
 * get() resolves the provider on each call, so every call yields a separate rule provider, while
 * create only wires the module and provider without building anything.
 */
package com.bravenix.pmkino3.controllers.rules;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory implements Factory<CinemaRuleProvider> {
  private final FlavorCinemaRuleModule module;

  private final Provider<CinemaInfoProvider> cinemaInfoProvider;

  public FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory(
      FlavorCinemaRuleModule module, Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.module = module;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  @Override
  public CinemaRuleProvider get() {
    return provideCinemaRuleProvider(module, cinemaInfoProvider.get());
  }

  public static FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory create(
      FlavorCinemaRuleModule module, Provider<CinemaInfoProvider> cinemaInfoProvider) {
    return new FlavorCinemaRuleModule_ProvideCinemaRuleProviderFactory(module, cinemaInfoProvider);
  }

  /** Calls {@link FlavorCinemaRuleModule#provideCinemaRuleProvider(CinemaInfoProvider)} and rejects null. */
  public static CinemaRuleProvider provideCinemaRuleProvider(
      FlavorCinemaRuleModule instance, CinemaInfoProvider cinemaInfoProvider) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        instance.provideCinemaRuleProvider(cinemaInfoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
