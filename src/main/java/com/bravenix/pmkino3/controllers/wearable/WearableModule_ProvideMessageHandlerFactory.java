/*
 * Dagger factory for WearableModule's DeviceMessageHandler. get() takes the app, storage, wearable
 * connection, auth manager and schedulers from their five providers and passes them through the
 * static provideMessageHandler to the module, which returns a new MessagesFromWatchHandler. A null
 * result becomes a NullPointerException with a fixed message. The handler only starts watching the
 * connection once its init(Context) is called.
 */
package com.bravenix.pmkino3.controllers.wearable;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WearableModule_ProvideMessageHandlerFactory implements Factory<DeviceMessageHandler> {
  private final WearableModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<WearableConnection> connectionProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<RxSchedulers> schedulersProvider;

  public WearableModule_ProvideMessageHandlerFactory(WearableModule module,
      Provider<Pmkino3App> appProvider, Provider<Storage> storageProvider,
      Provider<WearableConnection> connectionProvider,
      Provider<AuthManager> authManagerProvider, Provider<RxSchedulers> schedulersProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.storageProvider = storageProvider;
    this.connectionProvider = connectionProvider;
    this.authManagerProvider = authManagerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DeviceMessageHandler get() {
    // All five providers are queried on every get(). When connectionProvider is a
    // WearableModule_ProvideWearableConnectionFactory, that means a fresh connector lookup and
    // init per call.
    return provideMessageHandler(module, appProvider.get(), storageProvider.get(), connectionProvider.get(), authManagerProvider.get(), schedulersProvider.get());
  }

  /**
   * Static entry point taking the module and the five dependency providers in constructor order.
   */
  public static WearableModule_ProvideMessageHandlerFactory create(WearableModule module,
      Provider<Pmkino3App> appProvider, Provider<Storage> storageProvider,
      Provider<WearableConnection> connectionProvider,
      Provider<AuthManager> authManagerProvider, Provider<RxSchedulers> schedulersProvider) {
    return new WearableModule_ProvideMessageHandlerFactory(module, appProvider, storageProvider, connectionProvider, authManagerProvider, schedulersProvider);
  }

  public static DeviceMessageHandler provideMessageHandler(WearableModule instance, Pmkino3App app,
      Storage storage, WearableConnection wearableConnection, AuthManager authManager,
      RxSchedulers rxSchedulers) {
    // The module method builds a new handler on each call, so no instance is shared by this
    // factory.
    return Preconditions.checkNotNull(instance.provideMessageHandler(app, storage, wearableConnection, authManager, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
