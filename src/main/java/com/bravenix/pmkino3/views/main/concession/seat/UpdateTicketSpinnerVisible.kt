/*
 * Sets the PMTextView passed in to visible through Views.setVisibleOrGoneIf with true, and a null
 * argument throws.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.annimon.stream.function.Consumer
import com.bravenix.pmkino3.utils.Views
import com.bravenix.ui.PMTextView

object UpdateTicketSpinnerVisible : Consumer<PMTextView?> {
    override fun accept(value: PMTextView?) {
        Views.setVisibleOrGoneIf(value!!, true)
    }
}
