/*
 * Handles the cinema delivered to seat selection. When its concessions module is enabled, it asks
 * the presenter for tickets. If the cinema also has an online booking URL, it schedules a web-view
 * preload two seconds later through the presenter's async transformer. Otherwise it tells the view
 * the feature is disabled.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.annimon.stream.function.Consumer
import com.bravenix.pmkino3.models.Cinema
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

internal class SeatSelectPresenterRequestSetupClosure(val presenter: SeatSelectPresenter) : Consumer<Cinema> {

    override fun accept(cinema: Cinema) {
        val modules = cinema.modules
        if (modules.concessions) {
            presenter.getTickets()
            val url = cinema.onlineBookingUrl
            if (url != null) {
                // The delayed preload is added to the presenter's subscriptions rather than left
                // as a standalone subscription.
                presenter.subscriptions.add(
                        Completable.complete()
                                .delay(2, TimeUnit.SECONDS)
                                .compose(presenter.asyncCompletable())
                                .subscribe(SeatSelectPresenterRequestSetupPreloadWebViewClosure(this, cinema)))
            }
        } else {
            presenter.view.onDisabled()
        }
    }
}
