/*
 * Dagger factory for ShareManager. get() pulls the app and CinemaInfoProvider from their providers
 * on every call and delegates to the module's @Provides method, so each call builds a new manager.
 */
package com.bravenix.pmkino3.controllers.sharing;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShareModule_ProvideShareManagerFactory implements Factory<ShareManager> {
  private final ShareModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<CinemaInfoProvider> cipProvider;

  public ShareModule_ProvideShareManagerFactory(
      ShareModule module,
      Provider<Pmkino3App> appProvider,
      Provider<CinemaInfoProvider> cipProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.cipProvider = cipProvider;
  }

  @Override
  public ShareManager get() {
    return provideShareManager(module, appProvider.get(), cipProvider.get());
  }

  public static ShareModule_ProvideShareManagerFactory create(
      ShareModule module,
      Provider<Pmkino3App> appProvider,
      Provider<CinemaInfoProvider> cipProvider) {
    // Static entry point that builds the factory in place of calling the constructor.
    return new ShareModule_ProvideShareManagerFactory(module, appProvider, cipProvider);
  }

  public static ShareManager provideShareManager(ShareModule instance, Pmkino3App app, CinemaInfoProvider cip) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, since the @Provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideShareManager(app, cip), "Cannot return null from a non-@Nullable @Provides method");
  }
}
