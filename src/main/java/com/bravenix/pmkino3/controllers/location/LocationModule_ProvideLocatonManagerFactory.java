/*
 * Supplies LocationManager instances for dependency injection. It resolves the app and the event
 * stream from their providers and passes them to LocationModule.provideLocatonManager. Each get()
 * call resolves both providers again and goes through the module, so each call yields a manager
 * that has just been looked up and initialized.
 */
package com.bravenix.pmkino3.controllers.location;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.interfaces.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationModule_ProvideLocatonManagerFactory implements Factory<LocationManager> {
  private final LocationModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<EventStream> eventStreamProvider;

  public LocationModule_ProvideLocatonManagerFactory(
      LocationModule module, Provider<Pmkino3App> appProvider, Provider<EventStream> eventStreamProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.eventStreamProvider = eventStreamProvider;
  }

  @Override
  public LocationManager get() {
    // The providers are resolved when get() runs, not at construction, so the app and event stream
    // only need to be available when a manager is requested.
    return provideLocatonManager(module, appProvider.get(), eventStreamProvider.get());
  }

  public static LocationModule_ProvideLocatonManagerFactory create(
      LocationModule module, Provider<Pmkino3App> appProvider, Provider<EventStream> eventStreamProvider) {
    return new LocationModule_ProvideLocatonManagerFactory(module, appProvider, eventStreamProvider);
  }

  public static LocationManager provideLocatonManager(
      LocationModule instance, Pmkino3App app, EventStream eventStream) {
    // If the module returns null, this throws an exception with this message instead of handing
    // the null to the caller.
    return Preconditions.checkNotNull(instance.provideLocatonManager(app, eventStream), "Cannot return null from a non-@Nullable @Provides method");
  }
}
