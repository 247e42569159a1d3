/*
 * Event signalling a location change; the passed location isn't kept as a property.
 */
package com.bravenix.pmkino3.models.event

import android.location.Location

class LocationUpdated(
        location: Location?) : Event
