/*
 * Receives Firebase Cloud Messaging data messages and turns them into app notifications. onCreate
 * takes the push manager, storage and cinema provider from the app's Dagger component. For each
 * message, onMessageReceived drops it unless the user has given push consent and its server URL
 * matches the selected cinema. It then builds a Notification from the data keys and passes it to
 * the push manager.
 */
package com.bravenix.pmkino3.notify.fcm

import android.text.TextUtils

import com.annimon.stream.Optional
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.storage.Storage
import com.bravenix.pmkino3.interfaces.notify.PushManager
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.notify.Notification

import java.lang.Long as JavaLong

import timber.log.Timber

@Suppress("WeakerAccess")
class FcmMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Keys read from the message's data map.
         */
        private val SERVER_URL = "serverUrl"
        private val TITLE = "title"
        private val MESSAGE = "message"
        private val CATEGORY = "category"
        private val MOVIE_ID = "movieID"
        private val MOVIE_POSTER = "posterURL"
        private val MOVIE_AMBIENT = "ambientURL"
    }

    lateinit var pushManager: PushManager
    lateinit var storage: Storage
    lateinit var cinemaInfoProvider: CinemaInfoProvider


    /**
     * The lateinit fields are set only here, so onMessageReceived relies on onCreate having run
     * first.
     */
    override fun onCreate() {
        super.onCreate()

        pushManager = Pmkino3App.pmkino3DaggerComponent(this).pushManager()
        storage = Pmkino3App.pmkino3DaggerComponent(this).storage()
        cinemaInfoProvider = Pmkino3App.pmkino3DaggerComponent(this).cinemaInfoProvider()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Consent is checked before anything else, so without it no data is read and nothing is
        // shown.
        if (!storage.isPushNotificationConsentGiven) {
            Timber.d("Ignored push notification consent not given")
            return
        }

        val data = message!!.data
        val eventServerUrlLoadBalance = data[SERVER_URL]

        val cinema = cinemaInfoProvider.cinema.orElse(null)

        // only messages for the currently selected cinema are shown
        if (cinema == null || cinema.urlForceLoadBalancing != Cinema.serverUrlToLoadBalanceUrl(eventServerUrlLoadBalance)) {
            return
        }

        val builder = Notification.newBuilder()
        // A missing title or message becomes an empty string.
        builder.title(Optional.ofNullable(data[TITLE]).orElse(""))
        builder.message(Optional.ofNullable(data[MESSAGE]).orElse(""))

        var category = Notification.Category.of(data[CATEGORY])
        // When the category key gives no Category, the presence of a movie id decides: for example
        // no category but movieID "42" gives MOVIE, and neither key gives DEFAULT.
        if (category == null) {
            category = if (!TextUtils.isEmpty(data[MOVIE_ID])) Notification.Category.MOVIE else Notification.Category.DEFAULT
        }
        builder.category(category)

        // Poster and ambient URLs are set only when present and non-empty.
        if (data.containsKey(MOVIE_POSTER) && !TextUtils.isEmpty(data[MOVIE_POSTER])) {
            builder.iconUrl(data[MOVIE_POSTER])
        }
        if (data.containsKey(MOVIE_AMBIENT) && !TextUtils.isEmpty(data[MOVIE_AMBIENT])) {
            builder.ambientUrl(data[MOVIE_AMBIENT])
        }
        if (data.containsKey(MOVIE_ID) && !TextUtils.isEmpty(data[MOVIE_ID])) {
            val stringMovieId = data[MOVIE_ID]
            // The string is parsed as a decimal long, so "42" becomes 42L; any other text makes
            // valueOf throw NumberFormatException.
            val movieId = JavaLong.valueOf(stringMovieId!!)
            builder.movieId(movieId)
        }

        val notification = builder.build()

        Timber.d("Incoming FCM message: %s", notification)

        pushManager.fire(notification)
    }
}
