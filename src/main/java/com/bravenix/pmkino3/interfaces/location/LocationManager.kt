/*
 * Contract for a location source: it is set up with the app and an event stream, and start then
 * delivers location fixes as an observable.
 */
package com.bravenix.pmkino3.interfaces.location

import android.location.Location

import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.event.EventStream

import io.reactivex.Observable

interface LocationManager {
    fun init(app : Pmkino3App, eventStream: EventStream);
    fun start(keepTracking : Boolean) : Observable<Location>;
    fun getLastLocation(): Location?;
}
