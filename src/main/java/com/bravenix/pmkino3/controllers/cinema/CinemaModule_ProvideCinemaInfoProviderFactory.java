/*
 * Dagger factory for CinemaInfoProvider. On each get() it pulls the app, storage and feature
 * manager from their providers, wraps the ApiManager provider in a Lazy, and hands them to
 * CinemaModule. The static provideCinemaInfoProvider does the actual call on the module and
 * rejects a null result. create only stores the providers, so none of them is called until get().
 */
package com.bravenix.pmkino3.controllers.cinema;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CinemaModule_ProvideCinemaInfoProviderFactory
    implements Factory<CinemaInfoProvider> {
  private final CinemaModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public CinemaModule_ProvideCinemaInfoProviderFactory(
      CinemaModule module,
      Provider<Pmkino3App> appProvider,
      Provider<Storage> storageProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.storageProvider = storageProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public CinemaInfoProvider get() {
    // Each call builds a new AssetCinemaInfoProvider, which in a single-cinema app parses the
    // cinema asset again; this factory does no caching itself.
    return provideCinemaInfoProvider(
        module,
        appProvider.get(),
        storageProvider.get(),
        featureManagerProvider.get(),
        DoubleCheck.lazy(apiManagerProvider));
  }

  /**
   * Only stores the module and providers; no dependency is created here.
   */
  public static CinemaModule_ProvideCinemaInfoProviderFactory create(
      CinemaModule module,
      Provider<Pmkino3App> appProvider,
      Provider<Storage> storageProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new CinemaModule_ProvideCinemaInfoProviderFactory(
        module, appProvider, storageProvider, featureManagerProvider, apiManagerProvider);
  }

  public static CinemaInfoProvider provideCinemaInfoProvider(
      CinemaModule instance,
      Pmkino3App app,
      Storage storage,
      FeatureManager featureManager,
      Lazy<ApiManager> apiManager) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideCinemaInfoProvider(app, storage, featureManager, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
