/*
 * Drives the cinema selector. It decides whether a stored cinema can be reused, loads the cinema
 * list from the API, passes location fixes on, and stores the chosen cinema before telling the
 * view. Dependencies are injected in onCreateComponent. Each RxJava subscription joins a
 * CompositeDisposable created in onResume and disposed in onPause, so loads and location updates
 * stop when the screen pauses.
 */
package com.bravenix.pmkino3.views.selector

import android.location.Location

import com.annimon.stream.Optional
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.network.api.ApiManager
import com.bravenix.pmkino3.controllers.storage.Storage
import com.bravenix.pmkino3.interfaces.location.LocationManager
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.mvp.AppPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.net.UnknownHostException

import javax.inject.Inject

import timber.log.Timber

class SelectorPresenter : AppPresenter<SelectorMvp.View>(), SelectorMvp.Presenter {

    @Inject lateinit var cinemaInfoProvider: CinemaInfoProvider
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var storage: Storage
    @Inject lateinit var apiManager: ApiManager

    /**
     * Null before the first onResume. Every ?.add call then skips its whole request, because
     * Kotlin evaluates the argument only for a non-null receiver.
     */
    private var subscriptions: CompositeDisposable? = null

    override fun onCreateComponent(component: AppComponent) {
        super.onCreateComponent(component)
        component.inject(this)
    }

    override fun onResume() {
        super<AppPresenter>.onResume()
        // A new container is needed on each resume because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        subscriptions = CompositeDisposable()
    }

    override fun onPause() {
        super<AppPresenter>.onPause()
        subscriptions?.dispose()
    }

    override fun requestSetup(forceChoice: Boolean) {
        val optCinema: Optional<Cinema> = cinemaInfoProvider.cinema
        // Without forceChoice, a stored cinema is selected at once with switching false and no
        // list is fetched; with forceChoice true, the list loads even if a cinema is stored.
        if (!forceChoice && optCinema.isPresent) {
            internalSelect(optCinema.get(), false)
        } else {
            subscriptions?.add(apiManager.getCinemas()
                    .compose(asyncSingle<List<Cinema>>())
                    .compose(handleLoadingSingle<List<Cinema>>())
                    .subscribe(Consumer { cinemas -> view?.onCinemasLoaded(cinemas) }, Consumer<Throwable>({ this.onCinemasError(it) })))
        }
    }

    override fun requestLastLocation() {
        // Delivers the last known fix synchronously, and it may be null; the view then leaves its
        // order unchanged.
        view?.onLocationUpdated(locationManager.getLastLocation())
    }

    override fun requestLocationUpdate() {
        subscriptions?.add(locationManager.start(false)
                .compose(asyncObservable<Location>())
                .subscribe(Consumer { view?.onLocationUpdated(it) },
                        Consumer { _ -> view?.onErrorLocation() }))
    }

    override fun select(cinema: Cinema) {
        internalSelect(cinema, true)
    }

    private fun internalSelect(cinema: Cinema, switching: Boolean) {
        // The cinema is saved before the view is notified, so it is already stored when the view
        // starts the main screen and finishes.
        storage.setCurrentCinema(cinema)
        Timber.w("internalSelect(): cinema=%s, switching=%s", cinema.name, switching)
        view?.onCinemaSelected(cinema, switching)
    }

    private fun onCinemasError(t: Throwable) {
        // Errors that arrive after the view has detached are dropped. An UnknownHostException,
        // raised when a host name cannot be resolved, gets the network dialog; any other error
        // gets a toast.
        if (isViewAttached) {
            if (t is UnknownHostException) {
                view.onErrorNetworkRequired(t)
            } else {
                view.onErrorCinemas(t)
            }
        }
    }

}
