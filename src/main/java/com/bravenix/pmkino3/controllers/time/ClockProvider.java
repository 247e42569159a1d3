/*
 * Single-method source of an org.threeten.bp Clock; TimeModule binds one on the system default
 * zone.
 */
package com.bravenix.pmkino3.controllers.time;

import org.threeten.bp.Clock;

public interface ClockProvider {
    Clock getClock();
}
