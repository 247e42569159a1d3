/*
 * Provides the time bindings: the ThreeTenABP initializer and a ClockProvider backed by the system
 * default zone.
 */
package com.bravenix.pmkino3.controllers.time;

import org.threeten.bp.Clock;

public class TimeModule {
    TimeInitializer provideTimeInitializer() {
        return new AndroidThreeTenTimeInitializer();
    }

    ClockProvider provideClockProvider() {
        // Each getClock call makes a fresh Clock.systemDefaultZone(), so a changed device zone
        // shows on the next call.
        return Clock::systemDefaultZone;
    }
}
