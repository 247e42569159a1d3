/*
 * Implements the location contract with the SmartLocation library. init stores the app and the
 * event stream. start first checks that location services are enabled and that a provider is
 * available. If they are, it returns the library's location observable and republishes every fix
 * as a LocationUpdated event. If they are not, start returns an observable that fails at once
 * instead of emitting. registrationState is set to true on a successful start and reset to false
 * by init.
 */
package com.bravenix.pmkino3.location

import android.location.Location

import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.event.EventStream
import com.bravenix.pmkino3.interfaces.location.LocationManager
import com.bravenix.pmkino3.models.event.LocationUpdated

import io.nlopez.smartlocation.OnLocationUpdatedListener
import io.nlopez.smartlocation.SmartLocation
import io.nlopez.smartlocation.rx.ObservableFactory
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SmartLocationManager : LocationManager, OnLocationUpdatedListener {

    private var app: Pmkino3App? = null
    private var eventStream: EventStream? = null
    private val registrationState = BehaviorSubject.createDefault<Boolean>(false)

    override fun init(app: Pmkino3App, eventStream: EventStream) {
        this.app = app
        this.eventStream = eventStream
        registrationState.onNext(false)
    }

    override fun getLastLocation(): Location? {
        val locationControl = SmartLocation.with(app).location()
        return locationControl.lastLocation
    }


    fun isAvailable() : Boolean {
        return SmartLocation.with(app).location().state().locationServicesEnabled() &&
                SmartLocation.with(app).location().state().isAnyProviderAvailable
    }

    override fun start(keepTracking : Boolean): Observable<Location> {
        return if (isAvailable()) {
            registrationState.onNext(true)
            ObservableFactory.from(SmartLocation.with(app).location()).doOnNext { this.onLocationUpdated(it) }
        } else {
            // The failure reaches the subscriber through the observable rather than being thrown
            // by start itself.
            Observable.error(IllegalAccessException("Location-Service not available"))
        }
    }

    override fun onLocationUpdated(location: Location?) {
        eventStream?.emit(LocationUpdated(location))
    }
}
