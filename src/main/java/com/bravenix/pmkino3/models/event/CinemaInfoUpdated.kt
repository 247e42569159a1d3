/*
 * Event signalling updated cinema information; the passed cinema isn't kept as a property.
 */
package com.bravenix.pmkino3.models.event

import com.bravenix.pmkino3.models.Cinema

class CinemaInfoUpdated(
        cinema: Cinema?) : Event
