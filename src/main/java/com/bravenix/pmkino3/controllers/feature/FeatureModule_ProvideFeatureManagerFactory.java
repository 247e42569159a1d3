/*
 * Dagger factory for FeatureManager. get pulls the application from appProvider on each call and
 * passes it, through the static helper, to FeatureModule.provideFeatureManager. The helper rejects
 * a null result.
 */
package com.bravenix.pmkino3.controllers.feature;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final FeatureModule module;

  private final Provider<Pmkino3App> appProvider;

  public FeatureModule_ProvideFeatureManagerFactory(
      FeatureModule module, Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FeatureManager get() {
    // Each call builds a new BuildConfigFeatureManager, so the year class is read again for every
    // instance.
    return provideFeatureManager(module, appProvider.get());
  }

  public static FeatureModule_ProvideFeatureManagerFactory create(
      FeatureModule module, Provider<Pmkino3App> appProvider) {
    return new FeatureModule_ProvideFeatureManagerFactory(module, appProvider);
  }

  public static FeatureManager provideFeatureManager(FeatureModule instance, Pmkino3App app) {
    return Preconditions.checkNotNull(
        instance.provideFeatureManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
