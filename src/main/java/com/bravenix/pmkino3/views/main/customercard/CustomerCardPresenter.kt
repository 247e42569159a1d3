/*
 * Presenter for a customer card screen. On setup it checks for a cached user, a cinema and a
 * network connection, then fetches the card, a fresh user and the card history in parallel. It
 * turns the user and the cinema modules into a display state for the view. Deposits open a dialog
 * built from fee data, wrap the chosen amount in a paid-external cart for the view to pay, and
 * later report the outcome through retrieveCart. All subscriptions share one CompositeDisposable
 * that is disposed in onDestroy.
 */
package com.bravenix.pmkino3.views.main.customercard

import android.content.Context
import com.annimon.stream.Optional
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.Pmkino3App
import com.bravenix.pmkino3.controllers.auth.AuthManager
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.event.EventStream
import com.bravenix.pmkino3.controllers.feature.FeatureManager
import com.bravenix.pmkino3.controllers.network.NetworkManager
import com.bravenix.pmkino3.controllers.network.api.ApiManager
import com.bravenix.pmkino3.controllers.rx.RxSchedulers
import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CartItemType
import com.bravenix.pmkino3.models.CartType
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.CustomerCard
import com.bravenix.pmkino3.models.CustomerCardHistory
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.api.CartItem
import com.bravenix.pmkino3.models.event.LoginRequired
import com.bravenix.pmkino3.models.exception.ApiException
import com.bravenix.pmkino3.models.mvp.AppPresenter
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.util.PMUtil
import de.eifelkinopruem.android.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class CustomerCardPresenter : AppPresenter<CustomerCardMvp.View>(), CustomerCardMvp.Presenter {
    @Inject
    lateinit var app: Pmkino3App

    @Inject
    lateinit var schedulers: RxSchedulers

    @Inject
    lateinit var eventStream: EventStream

    @Inject
    lateinit var network: NetworkManager

    @Inject
    lateinit var cinemaInfoProvider: CinemaInfoProvider

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var apiManager: ApiManager

    @Inject
    lateinit var featureManager: FeatureManager

    /**
     * Holds every subscription this presenter starts. Once disposed, RxJava disposes anything
     * added to it at once, so calls after onDestroy deliver nothing.
     */
    private val subscriptions = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
    }

    override fun onAttached(view: CustomerCardMvp.View) {
        super.onAttached(view)

        // Forwards LoginRequired events to the view only while it is attached. Stream errors are
        // logged instead of being rethrown.
        subscriptions.add(eventStream.only(LoginRequired::class.java)
                .compose(asyncObservable())
                .compose(ifViewAttachedObservable())
                .subscribe(
                        { event -> this.onLoginRequiredEvent(event) },
                        { error -> Timber.w(error, "Error while listening for LoginRequired") }
                )
        )
    }

    override fun onCreateComponent(component: AppComponent) {
        super.onCreateComponent(component)

        // Fills the lateinit fields. Reading any of them before this call throws
        // UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun setup() {
        val user: Optional<User> = authManager.currentUser()
        val cinema: Optional<Cinema> = cinemaInfoProvider.cinema

        // Without a cached user or a cinema, no request is made and the view only learns that no
        // account was found.
        if (!cinema.isPresent || !user.isPresent) {
            getView()?.onNoAccountFound()
            return
        }

        // When offline, the view gets NETWORK_REQUIRED with null data before any request starts.
        if (!network.isConnected()) {
            getView()?.update(CustomerCardMvp.View.State.NETWORK_REQUIRED, null)
            getView()?.onErrorNetworkRequired()
            return
        }

        subscriptions.add(
            fetchData()
                .compose(schedulers.applySingle())
                .compose(handleLoadingSingle())
                .compose(ifViewAttachedSingle())
                .subscribe({ pair ->
                    val cardState: CustomerCardMvp.View.State = getCustomerCardState(pair.second, cinema)
                    var data: CustomerCardMvp.View.Data? = null

                    // An empty card, such as after access denied or a missing pin/id, leaves the
                    // data null, so the view gets only the state.
                    if (!pair.first.isEmpty) {
                        data = CustomerCardMvp.View.Data(
                            user.get().cardId,
                            pair.first.get().points,
                            pair.first.get().balance,
                            pair.third.orElse(null)
                        )
                    }

                    getView()?.update(cardState, data)

                    // The view is updated first, and the dialog is then shown on top of the
                    // unconfirmed state.
                    if (cardState == CustomerCardMvp.View.State.USER_IS_UNCONFIRMED) {
                        getView()?.onShowUnconfirmedDialog()
                    }
                }, { error ->
                    Timber.e(error)
                    // Reached when an error was not mapped to an empty optional, or when the fresh
                    // user request fails.
                    getView()?.onSetupFailed()
                })
        )
    }

    private fun fetchData(): Single<Triple<Optional<CustomerCard>, Optional<User>, Optional<List<CustomerCardHistory>>>> {
        val historySingle: Single<Optional<List<CustomerCardHistory>>> = apiManager.getCustomerCardHistory()
                .map { result -> Optional.ofNullable(result) }
                .onErrorResumeNext { error ->
                    /**
                     * Access denied or a missing pin/id yields an empty optional
                     * instead of an error; any other error is passed on.
                     */
                    if (error is ApiException &&
                        (error.isAccessDenied() || error.isPinOrIdMissing())
                    ) {
                        // The history counts as absent, so the zip below still completes.
                        Single.fromCallable { Optional.empty() }
                    } else {
                        Single.error<Optional<List<CustomerCardHistory>>>(error)
                    }
                }

        // Same mapping for the card: access denied or a missing pin/id becomes an empty optional.
        val customerCardSingle: Single<Optional<CustomerCard>> = apiManager.getCustomerCard()
                .map { result -> Optional.ofNullable(result) }
                .onErrorResumeNext { error ->
                    if (error is ApiException &&
                        (error.isAccessDenied() || error.isPinOrIdMissing())
                    ) {
                        Single.fromCallable { Optional.empty() }
                    } else {
                        Single.error<Optional<CustomerCard>>(error)
                    }
                }

        // zip subscribes to all three sources and emits only when each one succeeds. The first
        // error fails the combined Single.
        return Single.zip(
            customerCardSingle,
            authManager.currentUserFresh(),
            historySingle
        ) { optionalCustomerCard, optionalUser, optionalHistory ->
            Triple(optionalCustomerCard, optionalUser, optionalHistory)
        }
    }

    /**
     * The checks run in a fixed order and the first match wins: guest, then unconfirmed email,
     * then offline, then the card module. For example, a confirmed user who is online, with the
     * module on and an empty cardId, gets NOT_ATTACHED. A missing user or cinema gives DISABLED.
     */
    private fun getCustomerCardState(optUser: Optional<User>, optCinema: Optional<Cinema>): CustomerCardMvp.View.State {
        var cardState = CustomerCardMvp.View.State.DISABLED
        if (optUser.isPresent && optCinema.isPresent) {
            val cinema = optCinema.get()
            val user: User = optUser.get()
            if (user.isGuest) {
                cardState = CustomerCardMvp.View.State.USER_IS_GUEST
            } else if (user.isEmailUnconfirmed) {
                cardState = CustomerCardMvp.View.State.USER_IS_UNCONFIRMED
            } else {
                // Connectivity is checked again because it can drop while the requests run.
                if (!network.isConnected()) {
                    cardState = CustomerCardMvp.View.State.NETWORK_REQUIRED
                } else {
                    if (cinema.modules.customerCard) {
                        cardState = if (PMUtil.isNullOrEmpty(user.cardId)) {
                            CustomerCardMvp.View.State.NOT_ATTACHED
                        } else {
                            CustomerCardMvp.View.State.ATTACHED_TO_ACCOUNT
                        }
                    } else {
                        /** Customer card module off: show points only if the resource flag allows it */
                        cardState = if (app.resources.getBoolean(R.bool.allow_customercard_just_points)) {
                            // With the resource flag on, an attached card shows the points-only
                            // state instead of the full one.
                            if (PMUtil.isNullOrEmpty(user.cardId)) {
                                CustomerCardMvp.View.State.NOT_ATTACHED
                            } else {
                                CustomerCardMvp.View.State.ATTACHED_TO_ACCOUNT_JUST_POINTS
                            }
                        } else {
                            CustomerCardMvp.View.State.DISABLED
                        }
                    }
                }
            }
        }
        return cardState
    }

    /**
     * The confirm callback starts a deposit for the chosen amount. The dismiss callback reruns
     * setup so the card figures reload.
     */
    override fun customerCardDepositDialog(context: Context) {
        val callback = object : Action1<Float> {
            override fun call(value: Float) {
                depositCustomerCard(value)
            }
        }
        val dismissCallback = object: Action0 {
            override fun call() {
                setup()
            }
        }
        subscriptions.add(apiManager.getFeesDeposit()
            .compose(schedulers.applySingle())
            .compose(handleLoadingSingle())
            .subscribe({ model ->
                getView()?.onShowDepositDialog(Dialogs.depositIntoCustomerCard(context, model, callback, dismissCallback))
            }, {
                // Any failure to load the fee data means no dialog is shown.
                getView()?.onErrorShowDepositDialog()
            })
        )
    }

    /**
     * Builds a cart with a single deposit item for the cached user's cardId. This needs a cached
     * user, because Optional.get throws when it is empty.
     */
    fun depositCustomerCard(chargeAmount: Float) {
        val cart = Cart(mutableListOf(), CartType.PAID_EXTERNAL)
        cart.addItem(CartItem(CartItemType.DEPOSIT_INTO_CUSTOMERCARD, chargeAmount, authManager.currentUser().get().cardId))
        getView().onRedirectToPayment(cart)
    }

    /**
     * The cart is looked up only by asyncRequestId. A response that is not a success and a failed
     * request both end in onDepositCustomerCardFailed.
     */
    override fun retrieveCart(token: String, redirectUrl: String, asyncRequestId: String) {
        subscriptions.add(apiManager.retrieveCart(asyncRequestId)
            .map(CustomerCardPresenterRetrieveCartClosure)
            .compose(schedulers.applySingle())
            .compose(ifViewAttachedSingle())
            .subscribe({ orderResponse ->
                if (orderResponse.isSuccess) {
                    // On success the view receives the balance taken from the response.
                    getView()?.onDepositCustomerCardSuccess(orderResponse.balance)
                } else {
                    getView()?.onDepositCustomerCardFailed()
                }
            }, { error ->
                Timber.e(error)
                getView()?.onDepositCustomerCardFailed()
            })
        )
    }

    /**
     * The event content is not used. Any LoginRequired event triggers the same view callback.
     */
    fun onLoginRequiredEvent(loginRequired: LoginRequired) {
        getView()?.onLoginRequired()
    }
}
