/*
 * Copies the optional force_choice extra into forceChoice; if the extra is absent, the field keeps
 * its current value.
 */
package com.bravenix.pmkino3.views.selector

import com.f2prateek.dart.Dart

object `SelectorActivity$$ExtraInjector` {
    @JvmStatic
    fun inject(finder: Dart.Finder, target: SelectorActivity, source: Any) {
        val value = finder.getExtra(source, "force_choice")
        if (value != null) {
            target.forceChoice = value as Boolean
        }
    }
}
