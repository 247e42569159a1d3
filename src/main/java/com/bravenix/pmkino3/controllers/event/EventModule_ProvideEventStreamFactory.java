/*
 * Dagger factory that lets a component obtain EventStream instances from an EventModule. get
 * delegates to the static provideEventStream, which calls the module's method.
 */
package com.bravenix.pmkino3.controllers.event;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventModule_ProvideEventStreamFactory implements Factory<EventStream> {
  private final EventModule module;

  public EventModule_ProvideEventStreamFactory(EventModule module) {
    this.module = module;
  }

  @Override
  public EventStream get() {
    return provideEventStream(module);
  }

  public static EventModule_ProvideEventStreamFactory create(EventModule module) {
    return new EventModule_ProvideEventStreamFactory(module);
  }

  public static EventStream provideEventStream(EventModule instance) {
    // The provider is not marked @Nullable, so a null from the module is rejected here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideEventStream(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
