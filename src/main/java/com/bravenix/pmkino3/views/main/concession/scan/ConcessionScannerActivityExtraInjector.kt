/*
 * Copies the "seat_select_data" extra from source into the target's data field. The field is left
 * untouched when the extra is absent, and a present value of another type fails the cast.
 */
package com.bravenix.pmkino3.views.main.concession.scan

import com.bravenix.pmkino3.models.SeatSelectData
import com.f2prateek.dart.Dart

object `ConcessionScannerActivity$$ExtraInjector` {

	@JvmStatic
	fun inject(finder: Dart.Finder, target: ConcessionScannerActivity, source: Any) {

		// Seat select data
		val data: Any? = finder.getExtra(source, "seat_select_data")
		if(data != null) {
			target.data = data as SeatSelectData
		}
	}
}
