/*
 * Contract for a push notification backend tied to a cinema. It covers setup and teardown,
 * registering and unregistering, registration status both as a one-off answer and as a stream,
 * firing local notifications, and a stream of notifications received in the foreground.
 */
package com.bravenix.pmkino3.interfaces.notify

import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.notify.NotificationConfig
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.notify.Notification

import io.reactivex.Observable

/**
 * All interactions needed from a push manager implementation
 */
interface PushManager {

    fun isAvailable() : Boolean;
    fun getCinema() : Cinema?;

    fun init(app : Pmkino3App, config: NotificationConfig, cinemaInfoProvider: CinemaInfoProvider)
    fun initializeForCinema(cinema: Cinema)
    fun destroy()
    fun register()
    fun unregister()

    fun isRegistered() : Boolean
    /**
     * Unlike isRegistered, which answers once, this reports the registration state as a stream of
     * Boolean values.
     */
    fun registrationStatus() : Observable<Boolean>

    fun foregroundNotifications() : Observable<Notification>

    /**
     * Fire a local notification
     */
    fun fire(notification: Notification) : Boolean;
}
