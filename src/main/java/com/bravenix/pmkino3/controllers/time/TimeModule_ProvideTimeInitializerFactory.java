/*
 * Dagger factory for TimeModule's TimeInitializer. get() and the static provideTimeInitializer
 * each call the module again, which returns a new AndroidThreeTenTimeInitializer per call; a null
 * result is turned into a NullPointerException with a fixed message.
 */
package com.bravenix.pmkino3.controllers.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvideTimeInitializerFactory implements Factory<TimeInitializer> {
  private final TimeModule module;

  public TimeModule_ProvideTimeInitializerFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public TimeInitializer get() {
    return provideTimeInitializer(module);
  }

  /**
   * Static entry point used to build the factory around a given module instance.
   */
  public static TimeModule_ProvideTimeInitializerFactory create(TimeModule module) {
    return new TimeModule_ProvideTimeInitializerFactory(module);
  }

  public static TimeInitializer provideTimeInitializer(TimeModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeInitializer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
