/*
 * Supplies the release uncaught-exception handler. get() resolves the app and the Logger from
 * their providers and passes them to ReleaseLogModule.provideUncaughtExceptionHandler, which wraps
 * them in a RestartUncaughtExceptionHandler. The static provide method can also be called directly
 * with instances the caller already has, and it throws an exception if the handler is null.
 */
package com.bravenix.pmkino3.controllers.log;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory implements Factory<PmkinoExceptionHandler> {
  private final ReleaseLogModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<Logger> loggerProvider;

  public ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory(
      ReleaseLogModule module, Provider<Pmkino3App> appProvider, Provider<Logger> loggerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PmkinoExceptionHandler get() {
    // Because loggerProvider is resolved here, requesting a handler also resolves the Logger
    // binding, so that binding must be available first.
    return provideUncaughtExceptionHandler(module, appProvider.get(), loggerProvider.get());
  }

  public static ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory create(
      ReleaseLogModule module, Provider<Pmkino3App> appProvider, Provider<Logger> loggerProvider) {
    return new ReleaseLogModule_ProvideUncaughtExceptionHandlerFactory(module, appProvider, loggerProvider);
  }

  public static PmkinoExceptionHandler provideUncaughtExceptionHandler(
      ReleaseLogModule instance, Pmkino3App app, Logger logger) {
    return Preconditions.checkNotNull(instance.provideUncaughtExceptionHandler(app, logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
