/*
 * Copies the required reservation extra from the source into ConfirmFragment through a Dart
 * finder. Throws IllegalStateException when the key is missing.
 */
package com.bravenix.pmkino3.views.main.confirm

import com.f2prateek.dart.Dart
import com.bravenix.pmkino3.models.Reservation

object `ConfirmFragment$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: ConfirmFragment, source: Any) {
        // The value is cast to Reservation, so an extra of another type fails the cast.
        target.reservation = (finder.getExtra(source, "reservation") ?: throw IllegalStateException("Required extra with key 'reservation' for field 'reservation' was not found. If this extra is optional add '@Nullable' annotation.")) as Reservation
    }
}
