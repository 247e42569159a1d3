/*
 * Presents a purchase list. On setup it first shows the current user's stored purchases, then, for
 * non-guest users with a connection, merges the stored purchases with network data and reloads the
 * list when the merge emits true. A click builds a set of numbered actions from the purchase type
 * and the feature flags, and the chosen action calls back into the private call methods. Deleting
 * can cancel the reservation on the server first, then removes the purchase from storage and
 * pushes the refreshed list. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.bravenix.pmkino3.views.main.purchase.list

import com.annimon.stream.ComparatorCompat
import com.annimon.stream.Optional
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.auth.AuthManager
import com.bravenix.pmkino3.controllers.feature.FeatureManager
import com.bravenix.pmkino3.controllers.network.NetworkManager
import com.bravenix.pmkino3.controllers.network.api.ApiManager
import com.bravenix.pmkino3.controllers.storage.Storage
import com.bravenix.pmkino3.models.Purchase
import com.bravenix.pmkino3.models.Tickets
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.exception.ApiException
import com.bravenix.pmkino3.models.mvp.AppPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Collections
import javax.inject.Inject

class PurchaseListPresenter : AppPresenter<PurchaseListMvp.View>(), PurchaseListMvp.Presenter {

    @Inject lateinit var api: ApiManager
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var networkManager: NetworkManager
    @Inject internal lateinit var storage: Storage

    /**
     * Holds every Rx subscription so onDestroy can cancel pending work; a disposable added after
     * dispose() is disposed at once.
     */
    private val subscriptions = CompositeDisposable()

    override fun onCreateComponent(component: AppComponent) {
        super.onCreateComponent(component)
        // The lateinit fields are only filled here, so the other methods depend on this running
        // first.
        component.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    override fun requestSetup() {
        val user = authManager.currentUser()
        if (!user.isPresent) {
            getView()?.onErrorNotSignedIn()
        } else {
            // Cached purchases are shown before any guest or connectivity check, so even offline
            // or guest users see stored data.
            loadListInternal(user)
            if (!user.get().isGuest) {
                if (networkManager.isConnected) {
                    // Errors pass through checkIfUserEmailAuthenticated before reaching the
                    // subscriber, so one failure can produce both onErrorEmailNotValidated and an
                    // error callback below.
                    subscriptions.add(storage.mergePurchasesWithNetwork(user.get())
                            .compose(asyncSingle())
                            .compose(handleLoadingSingle())
                            .compose(ifViewAttachedSingle())
                            .doOnError { e -> checkIfUserEmailAuthenticated(e) }
                            .subscribe({ b ->
                                if (b!!) {
                                    loadListInternal(user) // Refresh after fetching
                                }
                            }, { e ->
                                if (e is ApiException && e.response.code == 403) {
                                    // An ApiException with response code 403 means the session is
                                    // not accepted, reported as not signed in rather than as a
                                    // purchase error.
                                    getView()?.onErrorNotSignedIn()
                                } else {
                                    getView()?.onErrorPurchase(e)
                                }
                            }))
                } else {
                    getView()?.onErrorNetworkRequiredToSynchronize()
                }
            } else {
                getView()?.onUserIsGuest()
            }
        }
    }

    /**
     * Errors other than an unverified email are only logged here, because the subscriber's error
     * handler still reports them to the view.
     */
    private fun checkIfUserEmailAuthenticated(e: Throwable) {
        if (e is ApiException && e.isError(ApiException.ErrorCode.EMAIL_NOT_VERIFIED)) {
            getView()?.onErrorEmailNotValidated()
        } else {
            Timber.e(e)
        }
    }

    /**
     * Reads only the first emission of the stored purchases stream, and firstOrError fails if that
     * stream completes without one. The list is then sorted by the reverse of
     * Purchase.BY_ORDER_TIME, and an empty list stays empty.
     */
    private fun listPurchaseInternal(user: User): Single<List<Purchase>> {
        return storage.storedPurchases(user)
                .firstOrError()
                .flatMapObservable { purchaseList -> Observable.fromIterable(purchaseList) }
                .toSortedList(ComparatorCompat.reversed(Purchase.BY_ORDER_TIME))
    }

    /**
     * With no user present nothing is loaded and the view gets no callback.
     */
    private fun loadListInternal(optionalLocalUser: Optional<User>) {
        if (optionalLocalUser.isPresent) {
            subscriptions.add(listPurchaseInternal(optionalLocalUser.get())
                    .compose(asyncSingle())
                    .compose(ifViewAttachedSingle())
                    .subscribe({ purchaseList -> getView()?.onPurchaseListUpdated(purchaseList) },
                            { e -> getView()?.onErrorPurchase(e) }))
        }
    }

    /**
     * Actions use ids 0 (show), 1 (seats, tickets only) and 2 (delete). For example, an expired
     * non-ticket purchase with delete enabled gets actions 0 and 2.
     */
    override fun handleItemClick(position: Int, purchase: Purchase) {
        val actions = ArrayList<PurchaseAction>()
        if (purchase is Tickets) {
            actions.add(TicketAction(0) { p -> callShowPurchase(p) })
            if (featureManager.canViewReservedSeatsOnTickets() && purchase.hasTheatre()) {
                actions.add(TicketAction(1) { p -> callViewSeats(p) })
            }
            if (featureManager.canDeleteReservationsLater() && (purchase.isExpired || purchase.isCancelable)) {
                actions.add(TicketAction(2) { p -> callDeletePurchase(p) })
            }
        } else {
            actions.add(PurchaseAction(0) { p -> callShowPurchase(p) })
            if (featureManager.canDeleteReservationsLater() && (purchase.isExpired || purchase.isCancelable)) {
                actions.add(PurchaseAction(2) { p -> callDeletePurchase(p) })
            }
        }
        // The view receives a read-only list, so it cannot add or drop actions.
        getView()?.onHandlePurchaseActions(PurchaseActions(purchase, position, Collections.unmodifiableList(actions)))
    }

    private fun callShowPurchase(purchase: Purchase) {
        getView()?.onExecuteShowPurchase(purchase)
    }

    private fun callViewSeats(purchase: Purchase) {
        getView()?.onExecuteViewSeats(purchase)
    }

    /**
     * Cancelable purchases go back to the view for confirmation, by cancel URL or by prompt, and
     * those paths end in deletePurchase. Other purchases are deleted directly.
     */
    private fun callDeletePurchase(purchase: Purchase) {
        if (purchase.isCancelable) {
            if (purchase.cancelUrl.isPresent) {
                getView()?.onHandleDeletePurchaseWithCancelUrl(purchase)
            } else {
                getView()?.onHandleDeletePurchaseWithPrompt(purchase)
            }
        } else {
            deletePurchase(purchase)
        }
    }

    override fun deletePurchase(purchase: Purchase) {
        // A connection is required only for cancelable purchases. Expired ones skip the server,
        // and a 404 from cancelReservation counts as success. Other errors are rethrown so the
        // chain fails.
        if (!purchase.isCancelable || networkManager.isConnected) {
            val canDeleteLocally = if (purchase.isExpired) Single.just(true) else api.cancelReservation(purchase.reservationName, purchase
                    .performance.id, purchase.method)
                    .onErrorReturn { e ->
                        if (e is ApiException && e.response.httpStatus == 404) {
                            // Server doesn't know about this reservation
                            return@onErrorReturn true
                        }
                        // Some unknown error occurred, throw.
                        throw RuntimeException(e)
                    }
            // Without a current user the cancel Single is built but never subscribed, so no server
            // call or callback happens.
            val optionalLocalUser = authManager.currentUser()
            if (optionalLocalUser.isPresent) {
                val localUser = optionalLocalUser.get()
                // The purchase is deleted for the local user and then for a user with id 0, and
                // only after that is the list reloaded.
                subscriptions.add(canDeleteLocally
                        .flatMap { storage.deletePurchase(localUser, purchase) }
                        .flatMap { storage.deletePurchase(User.newBuilder().userId(0).build(), purchase) }
                        .flatMap { listPurchaseInternal(localUser) }
                        .compose(asyncSingle())
                        .compose(handleLoadingSingle())
                        .compose(ifViewAttachedSingle())
                        .subscribe({ purchaseList ->
                            getView()?.onPurchaseListUpdated(purchaseList)
                            // Expired purchases are only removed, so no cancel confirmation is
                            // shown for them.
                            if (!purchase.isExpired) {
                                getView()?.onPurchaseCanceled()
                            }
                        }) { throwable ->
                            Timber.e(throwable)
                            // The error message follows the same split: a live cancelable purchase
                            // reports a cancel failure, and anything else reports a delete
                            // failure.
                            if (!purchase.isExpired && purchase.isCancelable) {
                                getView()?.onErrorPurchaseCancel()
                            } else {
                                getView()?.onErrorPurchaseDelete()
                            }
                        })
            }
        } else {
            // Reached only for a cancelable purchase while offline.
            getView()?.onErrorNetworkRequiredToProceed()
        }
    }

}
