/*
 * Supplies a StartRedirectRouter on demand by delegating to FlavorRouterModule. Each get() pulls
 * values from the three Providers and passes them to the module's provide method, then checks the
 * result for null. Because that module method constructs a new router, every get() call yields a
 * separate DisableTabletsRedirectRouter. The static create method only wires the module and
 * providers together and builds nothing itself.
 */
package com.bravenix.pmkino3.controllers.router;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorRouterModule_ProvideStartRedirectRouterFactory implements Factory<StartRedirectRouter> {
  private final FlavorRouterModule module;

  private final Provider<Storage> storageProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CinemaInfoProvider> cinemaInfoProvider;

  public FlavorRouterModule_ProvideStartRedirectRouterFactory(
      FlavorRouterModule module,
      Provider<Storage> storageProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  @Override
  public StartRedirectRouter get() {
    // Providers are resolved here rather than in the constructor, so dependencies are fetched only
    // when a router is requested, and again on every request.
    return provideStartRedirectRouter(
        module, storageProvider.get(), featureManagerProvider.get(), cinemaInfoProvider.get());
  }

  public static FlavorRouterModule_ProvideStartRedirectRouterFactory create(
      FlavorRouterModule module,
      Provider<Storage> storageProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    return new FlavorRouterModule_ProvideStartRedirectRouterFactory(
        module, storageProvider, featureManagerProvider, cinemaInfoProvider);
  }

  /** Calls {@link FlavorRouterModule#provideStartRedirectRouter(Storage, FeatureManager, CinemaInfoProvider)} and rejects null. */
  public static StartRedirectRouter provideStartRedirectRouter(
      FlavorRouterModule instance,
      Storage storage,
      FeatureManager featureManager,
      CinemaInfoProvider cinemaInfoProvider) {
    // If the module returns null, this fails fast with a NullPointerException carrying the
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideStartRedirectRouter(storage, featureManager, cinemaInfoProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
