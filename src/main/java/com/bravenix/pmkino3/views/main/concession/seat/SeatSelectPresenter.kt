/*
 * Drives a screen where a signed-in user picks a ticket that has concession seats, then a seat,
 * and is sent on to an online booking page. The scan, next and ticket-load requests first check
 * for a current user through guaranteeUserValid, which tells the view when nobody is signed in.
 * getTickets loads purchases from the API for registered users or from local storage for guests.
 * It keeps only tickets with concession seats, sorts them and pushes the list to the view. When
 * offline, it watches network state and re-runs setup once a connection appears. Every Rx
 * subscription lives in one CompositeDisposable that is cleared on destroy.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import com.annimon.stream.Optional
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.auth.AuthManager
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.event.EventStream
import com.bravenix.pmkino3.controllers.network.NetworkManager
import com.bravenix.pmkino3.controllers.network.api.ApiManager
import com.bravenix.pmkino3.controllers.storage.Storage
import com.bravenix.pmkino3.models.SeatSelectData
import com.bravenix.pmkino3.models.Tickets
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.exception.ApiException
import com.bravenix.pmkino3.models.mvp.AppPresenter
import com.bravenix.pmkino3.models.network.NetworkState
import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerMvp.State
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class SeatSelectPresenter : AppPresenter<SeatSelectMvp.ArticleBookingView>(), SeatSelectMvp.ArticleBookingPresenter {


    /**
     * Reasons passed to the view's failure callbacks so it can tell the user which step is
     * missing.
     */
    enum class Error {
        TICKET_NOT_SELECTED,
        SEAT_NOT_SELECTED,
        SYNC_GUEST_USER
    }


    @Inject lateinit var auth: AuthManager
    @Inject lateinit var api: ApiManager
    @Inject lateinit var storage: Storage
    @Inject lateinit var network: NetworkManager
    @Inject lateinit var eventStream: EventStream
    @Inject internal lateinit var cinemaInfoProvider: CinemaInfoProvider

    /**
     * Collects every subscription made here, so that onDestroy can stop in-flight loads and
     * watchers from calling back into the view.
     */
    internal val subscriptions = CompositeDisposable()
    /**
     * The one active network-state watcher, if any, kept separately so it can be disposed on its
     * own once a connection is seen.
     */
    private var disNetState: Disposable? = null


    /**
     * Disposes any previous watcher before storing the new one, so repeated offline calls do not
     * stack watchers. The argument must not be null because it is added with !!. Adding it to
     * subscriptions also lets onDestroy dispose it.
     */
    private fun setDisNetState(disNetState: Disposable?) {
        if (this.disNetState != null) this.disNetState!!.dispose()
        subscriptions.add(disNetState!!)
        this.disNetState = disNetState
    }


    override fun onCreateComponent(component: AppComponent) {
        super.onCreateComponent(component)
        // Injection must happen before any request method reads the lateinit fields; otherwise
        // they throw on first access.
        component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }


    override fun requestSetup() {
        // Does nothing when no cinema is available, because the closure runs only if one is
        // present.
        cinemaInfoProvider.cinema.executeIfPresent(SeatSelectPresenterRequestSetupClosure(this))
    }


    override fun requestScanTicket() {
        val optUser = auth.currentUser()
        if (guaranteeUserValid(optUser)) {
            view.onRequestScanTicketSuccess()
        }
    }


    override fun requestScanSeat(data: SeatSelectData) {
        val optUser = auth.currentUser()
        if (guaranteeUserValid(optUser)) {
            view.onRequestScanSeatSuccess(data)
        }
    }


    override fun requestNext(data: SeatSelectData?) {
        val optUser = auth.currentUser()
        if (guaranteeUserValid(optUser)) {
            if (data != null) {

                // get() expects a cinema to be present at this point.
                val cinema = cinemaInfoProvider.cinema.get()
                // Validity depends on whether the cinema's seat-scan module is on. For example,
                // ticketId 42, row 5 and a null column give the booking URL followed by
                // concession/42?row=5&col= with an empty column. The base URL is joined directly,
                // with no separator added.
                if (data.isValid(cinema.modules.concessionsSeatScan)) {
                    view.onRedirectToBooking(
                            String.format("%sconcession/%s?row=%s&col=%s",
                                    cinema.onlineBookingUrl,
                                    data.ticketId,
                                    data.seatRow ?: "",
                                    data.seatColumn ?: "")
                    )
                } else {
                    // The state names the first missing step. Any state other than ticket or seat
                    // scanning produces no callback.
                    val state = data.getState(cinema.modules.concessionsSeatScan)
                    when (state) {
                        State.SCAN_TICKET -> view.onRequestNextFailed(Error.TICKET_NOT_SELECTED, data)
                        State.SCAN_SEAT -> view.onRequestNextFailed(Error.SEAT_NOT_SELECTED, data)
                        else -> {}
                    }
                }
            } else {
                // Null data means nothing was scanned yet, so it is reported as a missing ticket.
                view.onRequestNextFailed(Error.TICKET_NOT_SELECTED, null)
            }
        }
    }

    fun getTickets() {
        val optUser = auth.currentUser()

        if (guaranteeUserValid(optUser)) {

            if (network.isConnected) {

                // Registered users are loaded from the server, and guests only from purchases
                // stored on the device.
                if (!optUser.get().isGuest) {
                    // Flattens the purchase list, keeps Tickets that have a concession seat and
                    // maps each one to a seat-select item. It then gathers them into one list
                    // sorted by Data.comparator. When nothing matches, the view still gets an
                    // empty list.
                    subscriptions.add(api.getPurchases()
                            .toObservable()
                            .flatMapIterable({ purchases -> purchases }) // flatten
                            .filter({ purchase -> purchase is Tickets }) // return just tickets
                            .map { purchase -> purchase as Tickets } // map to tickets
                            .filter { ticket -> ticket.hasSeatWithConcession() } // keep tickets with concession seats
                            .map { ticket -> Data.create(ticket) } // map to seat selects
                            .toSortedList(Data.comparator)
                            .compose(asyncSingle())
                            .compose(handleLoadingSingle())
                            .subscribe({ list ->
                                view.onListUpdated(list, cinemaInfoProvider.cinema.get().modules.concessionsSeatScan)
                            }, { throwable ->
                                Timber.e(throwable, "Purchase load error")
                                // A 403 from the API is treated as a lost session. Every other
                                // failure is shown as a generic ticket-load error.
                                if (throwable is ApiException) {
                                    val response = throwable.response
                                    if (response.code == 403) {
                                        view.onErrorNotSignedIn()
                                        return@subscribe
                                    }
                                }
                                view.onErrorTicketLoad()
                            }))

                } else {
                    // handle guest user
                    subscriptions.add(storage.storedPurchases(optUser.get())
                            .flatMapIterable({ purchases -> purchases }) // flatten
                            .filter({ purchase -> purchase is Tickets }) // return just tickets
                            .map { purchase -> purchase as Tickets } // map all to tickets
                            .filter { ticket -> ticket.hasSeatWithConcession() } // keep tickets with concession seats
                            .map { ticket -> Data.create(ticket) } // map to seat selects
                            .toSortedList(Data.comparator)
                            .compose(handleLoadingSingle())
                            .compose(asyncSingle())
                            .subscribe({ list ->
                                view.onListUpdated(list, cinemaInfoProvider.cinema.get().modules.concessionsSeatScan)
                            }, { throwable ->
                                Timber.e(throwable, "Purchase load error")
                                if (throwable is ApiException) {
                                    val response = throwable.response
                                    if (response.code == 403) {
                                        view.onErrorNotSignedIn()
                                        return@subscribe
                                    }
                                }
                                view.onErrorTicketLoad()
                            }))
                    // Sent right after the load is subscribed, without waiting for it, so the view
                    // may get this before the list.
                    view.onSyncNotPossible(Error.SYNC_GUEST_USER)
                }
            } else {
                // subscribe for network changes
                setDisNetState(network.networkState()
                        .compose(ifViewAttachedObservable())
                        .compose(asyncObservable())
                        .subscribe(SeatSelectPresenterFunctionConsumerClosure { networkStateChanged(it as NetworkState) }
                        ) { throwable -> Timber.e(throwable, "Network state error") })
                // Shown while the watcher waits. Once connected, networkStateChanged clears it
                // with onNetworkAvailable.
                view?.onErrorNetworkRequired()
            }
        }
    }


    private fun networkStateChanged(state: NetworkState) {
        // done catching network changes
        if (state == NetworkState.CONNECTED) {
            // Disposing here means only the first CONNECTED event triggers a reload. Later state
            // changes are ignored.
            disNetState?.dispose()
            view?.onNetworkAvailable()
            // Re-runs setup rather than getTickets directly.
            requestSetup()
        }
    }

    /**
     * Returns true only when a user is present. Otherwise it reports not-signed-in to the view, so
     * callers just stop.
     */
    private fun guaranteeUserValid(optUser: Optional<User>): Boolean {
        if (!optUser.isPresent) {
            // make sure we got a valid user
            view.onErrorNotSignedIn()
            return false
        }
        return true
    }
}
