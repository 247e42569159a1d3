/*
 * Adapts NotifyModule.provideNotificationConfig to a Factory. get() takes the app from its
 * Provider at call time and passes it to the static helper. The helper calls the module and throws
 * a NullPointerException with a fixed message if the result is null. Nothing is cached here, so
 * each get() yields a new AppNotificationConfig.
 */
package com.bravenix.pmkino3.controllers.notify;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotifyModule_ProvideNotificationConfigFactory
    implements Factory<NotificationConfig> {
  private final NotifyModule module;

  private final Provider<Pmkino3App> appProvider;

  public NotifyModule_ProvideNotificationConfigFactory(
      NotifyModule module, Provider<Pmkino3App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NotificationConfig get() {
    return provideNotificationConfig(module, appProvider.get());
  }

  public static NotifyModule_ProvideNotificationConfigFactory create(
      NotifyModule module, Provider<Pmkino3App> appProvider) {
    return new NotifyModule_ProvideNotificationConfigFactory(module, appProvider);
  }

  public static NotificationConfig provideNotificationConfig(
      NotifyModule instance, Pmkino3App app) {
    return Preconditions.checkNotNull(instance.provideNotificationConfig(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
