/*
 * Supplies the release Logger for dependency injection. Each get() call resolves Storage from its
 * provider and passes it to ReleaseLogModule.provideLogInitializer, which builds a new
 * ReleaseLogger around it. If the module returns null, the static method throws an exception with
 * the given message instead of returning it.
 */
package com.bravenix.pmkino3.controllers.log;

import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReleaseLogModule_ProvideLogInitializerFactory implements Factory<Logger> {
  private final ReleaseLogModule module;

  private final Provider<Storage> storageProvider;

  public ReleaseLogModule_ProvideLogInitializerFactory(
      ReleaseLogModule module, Provider<Storage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public Logger get() {
    // The module constructs a new ReleaseLogger on every call, so repeated get() calls return
    // distinct loggers unless a caller keeps one.
    return provideLogInitializer(module, storageProvider.get());
  }

  public static ReleaseLogModule_ProvideLogInitializerFactory create(
      ReleaseLogModule module, Provider<Storage> storageProvider) {
    return new ReleaseLogModule_ProvideLogInitializerFactory(module, storageProvider);
  }

  public static Logger provideLogInitializer(ReleaseLogModule instance, Storage storage) {
    return Preconditions.checkNotNull(instance.provideLogInitializer(storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
