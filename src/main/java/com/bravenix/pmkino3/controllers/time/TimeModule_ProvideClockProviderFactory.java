/*
 * Dagger factory for TimeModule's ClockProvider. Both get() and the static provideClockProvider
 * call the module method again each time, so nothing is cached here, and a null result is turned
 * into a NullPointerException with a fixed message.
 */
package com.bravenix.pmkino3.controllers.time;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvideClockProviderFactory implements Factory<ClockProvider> {
  private final TimeModule module;

  public TimeModule_ProvideClockProviderFactory(TimeModule module) {
    this.module = module;
  }

  @Override
  public ClockProvider get() {
    return provideClockProvider(module);
  }

  /**
   * Static entry point used to build the factory around a given module instance.
   */
  public static TimeModule_ProvideClockProviderFactory create(TimeModule module) {
    return new TimeModule_ProvideClockProviderFactory(module);
  }

  public static ClockProvider provideClockProvider(TimeModule instance) {
    return Preconditions.checkNotNull(instance.provideClockProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
