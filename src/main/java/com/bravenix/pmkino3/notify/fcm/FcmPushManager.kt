/*
 * Manages this device's FCM topic subscriptions for the selected cinema on top of
 * AndroidPushManager. register clears earlier subscriptions and subscribes to one topic built from
 * the cinema's environment and id, and unregister clears them. subscribedTopics records what this
 * instance has subscribed so unsubscribe can undo it.
 */
package com.bravenix.pmkino3.notify.fcm

import com.google.firebase.messaging.FirebaseMessaging
import com.bravenix.pmkino3.interfaces.notify.AndroidPushManager
import com.bravenix.pmkino3.models.Cinema

import timber.log.Timber

class FcmPushManager : AndroidPushManager() {

    /**
     * Kept only in memory, so a new instance starts with an empty set and can unsubscribe only the
     * topics it added itself.
     */
    private val subscribedTopics = HashSet<String>()

    override fun register() {
        super.register()

        val cinema = getCinema()

        if (cinema != null) {
            // Unsubscribing first means that switching cinema leaves only the new cinema's topic
            // subscribed.
            unsubscribe()
            subscribe(cinema)
        } else {
            Timber.i("Subscribe to FCM topics failed, no cinema selected")
        }
    }

    override fun unregister() {
        super.unregister()

        unsubscribe()
        Timber.i("Unsubscribed from FCM")
    }

    private fun subscribe(cinema: Cinema) {
        val environment = cinema.environment

        if (environment != null) {
            val fcm = FirebaseMessaging.getInstance()

            // The topic is the lower-cased environment name, the cinema id and "all", for example
            // name "PROD" and id 7 give "prod.7.all".
            val topic = String.format("%s.%s.all", environment.name.toLowerCase(), cinema.id)
            fcm.subscribeToTopic(topic)
            // The topic is recorded straight after the request, whatever the outcome of the
            // asynchronous subscription.
            subscribedTopics.add(topic)

            Timber.i("Subscribed to FCM topic=$topic")
        } else {
            Timber.wtf("No topic subscribed, environment is null")
        }
    }

    private fun unsubscribe() {
        val fcm = FirebaseMessaging.getInstance()

        // always unsubscribe from "all" topic
        fcm.unsubscribeFromTopic("all")

        // Removing through the iterator empties the set during the loop without a
        // ConcurrentModificationException.
        val it = subscribedTopics.iterator()
        while (it.hasNext()) {
            val topic = it.next()
            fcm.unsubscribeFromTopic(topic)
            it.remove()

            Timber.i("Unsubscribed from FCM topic=$topic")
        }
    }
}
