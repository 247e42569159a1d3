/*
 * Adapts NotifyModule.providePushManager to a Factory. get() resolves the app, then the
 * notification config, then the cinema info, each from its Provider. It hands them with the module
 * to the static helper, which calls the module and throws a NullPointerException if the result is
 * null.
 */
package com.bravenix.pmkino3.controllers.notify;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotifyModule_ProvidePushManagerFactory implements Factory<PushManager> {
  private final NotifyModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<NotificationConfig> notificationConfigProvider;

  /**
   * Despite its name this field holds a Provider of CinemaInfoProvider; get() calls it to obtain
   * the CinemaInfoProvider itself.
   */
  private final Provider<CinemaInfoProvider> cinemaInfoProvider;

  public NotifyModule_ProvidePushManagerFactory(
      NotifyModule module,
      Provider<Pmkino3App> appProvider,
      Provider<NotificationConfig> notificationConfigProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.notificationConfigProvider = notificationConfigProvider;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }

  @Override
  public PushManager get() {
    // This class keeps no instance, so every call reruns the module method, which looks up and
    // initialises a push manager again.
    return providePushManager(
        module, appProvider.get(), notificationConfigProvider.get(), cinemaInfoProvider.get());
  }

  public static NotifyModule_ProvidePushManagerFactory create(
      NotifyModule module,
      Provider<Pmkino3App> appProvider,
      Provider<NotificationConfig> notificationConfigProvider,
      Provider<CinemaInfoProvider> cinemaInfoProvider) {
    return new NotifyModule_ProvidePushManagerFactory(
        module, appProvider, notificationConfigProvider, cinemaInfoProvider);
  }

  public static PushManager providePushManager(
      NotifyModule instance,
      Pmkino3App app,
      NotificationConfig notificationConfig,
      CinemaInfoProvider cinemaInfoProvider) {
    return Preconditions.checkNotNull(instance.providePushManager(app, notificationConfig, cinemaInfoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
