/*
 * Supplies Storage to Dagger by calling StorageModule.provideStorage with the app and event stream
 * taken from their providers and the API manager wrapped in a memoizing Lazy. get() hands off to
 * the static provideStorage, which create-built instances and components share, and a null result
 * from the module becomes a NullPointerException with a fixed message.
 */
package com.bravenix.pmkino3.controllers.storage;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvideStorageFactory implements Factory<Storage> {
  private final StorageModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<EventStream> eventStreamProvider;

  private final Provider<ApiManager> apiProvider;

  public StorageModule_ProvideStorageFactory(StorageModule module,
      Provider<Pmkino3App> appProvider, Provider<EventStream> eventStreamProvider,
      Provider<ApiManager> apiProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.eventStreamProvider = eventStreamProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public Storage get() {
    // DoubleCheck.lazy delays apiProvider.get() until Storage first calls get() on the Lazy and
    // then returns that same instance; app and event stream are resolved on every get().
    return provideStorage(module, appProvider.get(), eventStreamProvider.get(), DoubleCheck.lazy(apiProvider));
  }

  public static StorageModule_ProvideStorageFactory create(StorageModule module,
      Provider<Pmkino3App> appProvider, Provider<EventStream> eventStreamProvider,
      Provider<ApiManager> apiProvider) {
    return new StorageModule_ProvideStorageFactory(module, appProvider, eventStreamProvider, apiProvider);
  }

  public static Storage provideStorage(StorageModule instance, Pmkino3App app, EventStream eventStream,
      Lazy<ApiManager> apiManager) {
    return Preconditions.checkNotNull(instance.provideStorage(app, eventStream, apiManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
