package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.functions.Action0

// Callback that does nothing
object OnErrorTicketLoad : Action0 {
    /**
     * One shared stateless instance; a ticket load error triggers nothing here.
     */
    override fun call() {
    }
}
