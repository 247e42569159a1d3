/*
 * Dagger module whose provider method builds a new EventStream each time it is called.
 */
package com.bravenix.pmkino3.controllers.event;

import dagger.Module;
import dagger.Provides;

@Module
public class EventModule {

    @Provides
    public EventStream provideEventStream() {
        return new EventStream();
    }
}
