/*
 * Copies the optional "concession_finsh_after_success" extra into the fragment's
 * finishAfterSuccess; if the extra is missing, the field keeps its value.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.f2prateek.dart.Dart

object `SeatSelectFragment$$ExtraInjector` {

	@JvmStatic
	fun inject(finder: Dart.Finder, target: SeatSelectFragment, source: Any) {

		// Finish after success
		val finishAfterSuccess: Any? = finder.getExtra(source, "concession_finsh_after_success")
		if(finishAfterSuccess != null) {
			target.finishAfterSuccess = finishAfterSuccess as Boolean
		}
	}
}
