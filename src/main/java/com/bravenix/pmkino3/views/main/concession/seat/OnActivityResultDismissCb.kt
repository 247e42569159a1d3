package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.functions.Action0

// Dismiss callback that does nothing
object OnActivityResultDismissCb : Action0 {
    /**
     * One shared stateless instance serves all callers; dismissal needs no follow-up.
     */
    override fun call() {
    }
}
