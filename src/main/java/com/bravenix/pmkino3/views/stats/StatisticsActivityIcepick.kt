/*
 * Saves StatisticsActivity's selectedTabId into the state Bundle and restores it, under a key
 * prefixed with this class's name. Both methods chain to the base activity's helper so its fields
 * are handled too.
 */
package com.bravenix.pmkino3.views.stats

import android.os.Bundle

import com.bravenix.pmkino3.views.base.`BaseActivity$$Icepick`

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

class `StatisticsActivity$$Icepick`<T : StatisticsActivity> : `BaseActivity$$Icepick`<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val H = Injector.Helper("com.bravenix.pmkino3.views.stats.StatisticsActivity\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        // A null bundle means a fresh start, so the default tab stays.
        if (state == null) return
        target.selectedTabId = H.getInt(state, "selectedTabId")
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putInt(state, "selectedTabId", target.selectedTabId)
    }

}
