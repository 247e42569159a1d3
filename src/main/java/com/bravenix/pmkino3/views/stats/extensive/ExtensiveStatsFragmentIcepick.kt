/*
 * Saves and restores the fragment's dateFrom and dateTo through a Bundle, using a LocalDateBundler
 * for each field keyed by field name. restore does nothing on a null bundle, which leaves the
 * lateinit fields unset. Otherwise it assigns both fields before the superclass step, while save
 * runs the superclass step first.
 */
package com.bravenix.pmkino3.views.stats.extensive

import android.os.Bundle
import com.bravenix.pmkino3.utils.bundler.LocalDateBundler
import icepick.Bundler
import icepick.Injector
import org.threeten.bp.LocalDate

class `ExtensiveStatsFragment$$Icepick`<T : ExtensiveStatsFragment?> : Injector.Object<T>() {
	
	override fun restore(target: T, state: Bundle?) {
		if (state == null) {
			return
		}
		target!!.dateFrom = H.getWithBundler(state, "dateFrom") as LocalDate
		target!!.dateTo = H.getWithBundler(state, "dateTo") as LocalDate
		super.restore(target, state)
	}
	
	override fun save(target: T, state: Bundle?) {
		super.save(target, state)
		H.putWithBundler(state, "dateFrom", target!!.dateFrom)
		H.putWithBundler(state, "dateTo", target!!.dateTo)
	}
	
	companion object {
		private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
		private val H: Injector.Helper
		
		/**
		 * Bundlers are registered by field name before the helper that looks them up is built.
		 */
		init {
			BUNDLERS["dateFrom"] = LocalDateBundler()
			BUNDLERS["dateTo"] = LocalDateBundler()
			H = Injector.Helper("com.bravenix.pmkino3.views.stats.extensive.ExtensiveStatsFragment\$\$Icepick.", BUNDLERS)
		}
	}
}
