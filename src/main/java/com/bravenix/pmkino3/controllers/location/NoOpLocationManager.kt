/*
 * A LocationManager that does nothing: it never has a location.
 */
package com.bravenix.pmkino3.controllers.location

import android.location.Location

import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.event.EventStream
import com.bravenix.pmkino3.interfaces.location.LocationManager

import io.reactivex.Observable

class NoOpLocationManager : LocationManager {

    override fun init(
        app: Pmkino3App,
        eventStream: EventStream
    ) { }

    override fun getLastLocation(): Location? = null
    override fun start(enabled: Boolean): Observable<Location> {
        // never() emits nothing and never ends, whatever the value of enabled.
        return Observable.never()
    }
}
