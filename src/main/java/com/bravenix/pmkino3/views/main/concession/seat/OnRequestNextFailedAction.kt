/*
 * Asks the fragment's presenter to scan the seat for the stored SeatSelectData, and skips the call
 * when the presenter is null.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.models.SeatSelectData

class OnRequestNextFailedAction(private val data: SeatSelectData, private val fragment: SeatSelectFragment) : Action0 {
    override fun call() {
        fragment.presenter?.requestScanSeat(data)
    }
}
