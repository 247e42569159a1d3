/*
 * Dagger factory that supplies a DrawerItemProvider. It pulls each dependency from its Provider
 * and hands them to FlavorDrawerModule's provide method. The factory keeps only the module and the
 * Providers, never the result. Each get() resolves all six Providers again and, through the
 * module, builds a new DefaultDrawerItemProvider. The static helper wraps the module call in a
 * null check, so a null result fails at once instead of being injected.
 */
package com.bravenix.pmkino3.controllers.drawer;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorDrawerModule_ProvideDrawerItemProviderFactory implements Factory<DrawerItemProvider> {
  private final FlavorDrawerModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<CinemaInfoProvider> cinemaInfoProvider;

  public FlavorDrawerModule_ProvideDrawerItemProviderFactory(FlavorDrawerModule module,
      Provider<Pmkino3App> appProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApiManager> apiManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  /**
   * Reads every Provider on each call; no result is stored between calls.
   */
  @Override
  public DrawerItemProvider get() {
    return provideDrawerItemProvider(module, appProvider.get(), featureManagerProvider.get(), 
        authManagerProvider.get(), apiManagerProvider.get(), pushManagerProvider.get(), cinemaInfoProvider.get());
  }

  /**
   * Static entry point that wires the module and Providers into a new factory; it does no work
   * beyond construction.
   */
  public static FlavorDrawerModule_ProvideDrawerItemProviderFactory create(FlavorDrawerModule module,
      Provider<Pmkino3App> appProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApiManager> apiManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    return new FlavorDrawerModule_ProvideDrawerItemProviderFactory(module, appProvider, featureManagerProvider, 
        authManagerProvider, apiManagerProvider, pushManagerProvider, cinemaInfoProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if the module method returns
   * null, so no null provider is handed out.
   */
  public static DrawerItemProvider provideDrawerItemProvider(FlavorDrawerModule instance,
      Pmkino3App app, FeatureManager featureManager, AuthManager authManager,
      ApiManager apiManager, PushManager pushManager, CinemaInfoProvider cinemaInfoProvider) {
    return Preconditions.checkNotNull(instance.provideDrawerItemProvider(app, featureManager, authManager, apiManager, pushManager, cinemaInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
