/*
 * Keeps a map in step with a list of cinemas and an optional current location. configure draws a
 * marker for each cinema with a location and records marker-to-cinema pairs so an info-window
 * click maps back to its cinema. updateLocation fits the camera around those points plus the
 * device location. After destroy, updateLocation only stores the location.
 */
package com.bravenix.pmkino3.views.selector

import android.app.Activity
import android.location.Location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.models.Cinema

import de.eifelkinopruem.android.R

/**
 * shows the cinemas as markers on the map of [SelectorActivity]; a click on a marker's info window selects the cinema
 */
class SelectorMapInteraction(private val cinemas: List<Cinema>,
                             private var currentLocation: Location?,
                             private val onSelect: Action1<Cinema>) {

    private var map: GoogleMap? = null

    private val markers = HashMap<Marker, Cinema>()

    fun configure(activity: Activity, map: GoogleMap) {
        this.map = map
        // Clearing the map and the table first lets configure run again, for instance with a new
        // GoogleMap, without stale markers.
        map.clear()
        markers.clear()
        for (cinema in cinemas) {
            val location = cinema.location ?: continue
            val marker = map.addMarker(MarkerOptions().position(LatLng(location.lat, location.lng)).title(cinema.name))
            if (marker != null) markers[marker] = cinema
        }
        map.setOnInfoWindowClickListener { marker -> markers[marker]?.let { onSelect.call(it) } }
        // Fitting waits for the map to load, because a bounds camera update without a size needs
        // the map laid out.
        map.setOnMapLoadedCallback { updateLocation(activity, currentLocation) }
    }

    fun updateLocation(activity: Activity, location: Location?) {
        currentLocation = location
        val map = this.map ?: return
        val points = cinemas.mapNotNull { it.location }.map { LatLng(it.lat, it.lng) }.toMutableList()
        if (location != null) points.add(LatLng(location.latitude, location.longitude))
        // With no cinema locations and no device location there is nothing to fit, and
        // LatLngBounds.Builder.build would throw on an empty builder.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        val padding = activity.resources.getDimensionPixelSize(R.dimen.map_padding)
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding))
    }

    fun destroy() {
        map?.setOnInfoWindowClickListener(null)
        map = null
        markers.clear()
    }
}
