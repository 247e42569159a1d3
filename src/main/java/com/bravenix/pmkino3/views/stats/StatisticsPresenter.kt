/*
 * Listens for login-required events on the shared event stream and hands them to the attached
 * view. It also tells the view when the extensive-stats page is selected while the cinema's
 * modules lack that feature.
 */
package com.bravenix.pmkino3.views.stats

import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.event.EventStream
import com.bravenix.pmkino3.models.event.LoginRequired
import com.bravenix.pmkino3.models.mvp.AppPresenter

import de.eifelkinopruem.android.R

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

class StatisticsPresenter : AppPresenter<StatisticsMvp.View>(), StatisticsMvp.Presenter {

    @Inject lateinit var cinemaInfoProvider: CinemaInfoProvider
    @Inject lateinit var eventStream: EventStream

    override fun onCreateComponent(component: AppComponent) {
        super.onCreateComponent(component)
        component.inject(this)
        // Events pass through the base presenter's async and view-attached transformers. An error
        // is logged as a warning and ends this subscription, so later events are no longer
        // delivered.
        subscriptions.add(eventStream.only(LoginRequired::class.java)
                .compose(asyncObservable())
                .compose(ifViewAttachedObservable())
                .subscribe({ event -> view?.onLoginRequiredEvent(event) }, { error -> Timber.w(error, "Error while listening for LoginRequired") }))
    }

    private val subscriptions = CompositeDisposable()

    override fun requestCheckModuleEnabled(id: Int) {
        // Only the extensive page id is checked, so the sales and tickets ids never trigger the
        // notice.
        if (id == R.id.action_stats_extensive && !cinemaInfoProvider.cinema.get().modules.extensiveStats) {
            view?.moduleNotActivated()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops event delivery once the presenter is destroyed.
        subscriptions.dispose()
    }

}
