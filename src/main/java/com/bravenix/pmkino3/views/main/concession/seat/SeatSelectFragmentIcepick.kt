/*
 * Saves and restores the fragment's finishAfterSuccess in a Bundle, with keys prefixed by the
 * fragment class name plus "$$Icepick.", so the flag survives recreation. On restore, a null state
 * leaves the field unchanged and skips the superclass restore.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import android.os.Bundle

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

open class `SeatSelectFragment$$Icepick`<T: SeatSelectFragment>: Injector.Object<T>() {

	companion object {

		@JvmStatic
		private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

		@JvmStatic
		private val H = Injector.Helper(SeatSelectFragment::class.java.name + "\$\$Icepick.", BUNDLERS)
	}

	override fun restore(target: T, state: Bundle?) {
		if (state == null) {
			return
		}

		target.finishAfterSuccess = H.getBoolean(state, "finishAfterSuccess")

		super.restore(target, state)
	}

	override fun save(target: T, state: Bundle) {
		super.save(target, state)

		H.putBoolean(state, "finishAfterSuccess", target.finishAfterSuccess)
	}
}
