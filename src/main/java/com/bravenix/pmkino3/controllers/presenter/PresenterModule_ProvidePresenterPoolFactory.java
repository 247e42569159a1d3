/*
 * Adapts PresenterModule.providePresenterPool to a Factory. get() takes the app from its Provider
 * and passes it to the static helper. The helper calls the module and throws a
 * NullPointerException with a fixed message if the module returns null. Nothing is cached in this
 * class, so each get() builds a new AppPresenterPool.
 */
package com.bravenix.pmkino3.controllers.presenter;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePresenterPoolFactory implements
    Factory<PresenterPool> {
  private final PresenterModule module;

  private final Provider<Pmkino3App> appProvider;

  public PresenterModule_ProvidePresenterPoolFactory(
      PresenterModule module, Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PresenterPool get() {
    return providePresenterPool(module, appProvider.get());
  }

  public static PresenterModule_ProvidePresenterPoolFactory create(
      PresenterModule module, Provider<Pmkino3App> appProvider) {
    return new PresenterModule_ProvidePresenterPoolFactory(module, appProvider);
  }

  public static PresenterPool providePresenterPool(PresenterModule instance, Pmkino3App app) {
    return Preconditions.checkNotNull(instance.providePresenterPool(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
