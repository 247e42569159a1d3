/*
 * Supplies the application held by an AppModule, either through a Factory instance whose get()
 * asks the module on each call or through the static provideApp. A null from the module becomes a
 * NullPointerException with the quoted message.
 */
package com.bravenix.pmkino3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppFactory implements Factory<Pmkino3App> {
  private final AppModule module;

  public AppModule_ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Pmkino3App get() {
    return provideApp(module);
  }

  public static AppModule_ProvideAppFactory create(AppModule module) {
    return new AppModule_ProvideAppFactory(module);
  }

  public static Pmkino3App provideApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
