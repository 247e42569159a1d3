/*
 * Implements PushManager so that it does nothing. It reports push as unavailable and unregistered,
 * has no cinema, and treats init, initializeForCinema, register, unregister and destroy as empty
 * calls.
 */
package com.bravenix.pmkino3.controllers.notify

import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.interfaces.notify.PushManager
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.notify.Notification

import io.reactivex.Observable

class NoOpPushManager : PushManager {
  override fun isAvailable() = false

  override fun isRegistered() = false

  /**
   * Emits false once and then completes, because isRegistered always returns false.
   */
  override fun registrationStatus() = Observable.just(isRegistered())

  /**
   * Completes without emitting, so subscribers get no foreground notifications.
   */
  override fun foregroundNotifications() = Observable.empty<Notification>()!!

  override fun getCinema(): Cinema? = null

  override fun init(app: Pmkino3App, config: NotificationConfig, cinemaInfoProvider: CinemaInfoProvider) = Unit

  override fun initializeForCinema(c: Cinema) = Unit

  override fun register() = Unit

  override fun unregister() = Unit

  override fun destroy() = Unit

  /**
   * Returns false for every notification.
   */
  override fun fire(notification: Notification) = false
}
