/*
 * Dagger factory for ShortcutsManager. get() takes the app from its provider and calls the module
 * through the static provideShortcutManager, which rejects a null result.
 */
package com.bravenix.pmkino3.controllers.shortcuts;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortcutsModule_ProvideShortcutManagerFactory implements Factory<ShortcutsManager> {
  private final ShortcutsModule module;

  private final Provider<Pmkino3App> appProvider;

  public ShortcutsModule_ProvideShortcutManagerFactory(ShortcutsModule module,
      Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ShortcutsManager get() {
    return provideShortcutManager(module, appProvider.get());
  }

  public static ShortcutsModule_ProvideShortcutManagerFactory create(ShortcutsModule module,
      Provider<Pmkino3App> appProvider) {
    return new ShortcutsModule_ProvideShortcutManagerFactory(module, appProvider);
  }

  public static ShortcutsManager provideShortcutManager(ShortcutsModule instance, Pmkino3App app) {
    // checkNotNull throws a NullPointerException carrying this message if the @Provides method
    // returns null.
    return Preconditions.checkNotNull(instance.provideShortcutManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
