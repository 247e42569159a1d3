/*
 * Shows the view passed in by calling Views.setVisibleOrGoneIf with true, and throws if it is
 * null.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import android.view.View

import com.annimon.stream.function.Consumer
import com.bravenix.pmkino3.utils.Views

object OnListUpdatedVisible : Consumer<View?> {
    override fun accept(value: View?) {
        Views.setVisibleOrGoneIf(value!!, true)
    }
}
