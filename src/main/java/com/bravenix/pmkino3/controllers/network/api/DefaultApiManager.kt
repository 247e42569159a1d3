/*
 * Implements ApiManager on top of Retrofit services that return RxJava2 Singles, and
 * post-processes most responses with a closure object passed to map. A fixed call order is
 * required: constructing the class runs init(), then initializeSelector must run before
 * getCinemas, and initializeForCinema must run before any call that uses api or apiHighPriority.
 * Those three service fields are lateinit, so calling too early throws
 * UninitializedPropertyAccessException. There are two lazily built OkHttp clients: the 20-second
 * one serves most calls, and the 40-second one serves checkout, cart retrieval and sales stats.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.annimon.stream.Optional
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import com.bravenix.pmkino3.controllers.api.Api
import com.bravenix.pmkino3.controllers.api.Selector
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.network.OkHttpClientFactory
import com.bravenix.pmkino3.controllers.storage.Storage
import com.bravenix.pmkino3.models.AttendanceStats
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CartType
import com.bravenix.pmkino3.models.Cinema
import com.bravenix.pmkino3.models.CinemaStaticUrl
import com.bravenix.pmkino3.models.CustomerCard
import com.bravenix.pmkino3.models.CustomerCardHistory
import com.bravenix.pmkino3.models.FeesDeposit
import com.bravenix.pmkino3.models.Movie
import com.bravenix.pmkino3.models.Passbook
import com.bravenix.pmkino3.models.PaymentOption
import com.bravenix.pmkino3.models.Performance
import com.bravenix.pmkino3.models.Purchase
import com.bravenix.pmkino3.models.Reservation
import com.bravenix.pmkino3.models.SalesStats
import com.bravenix.pmkino3.models.Seat
import com.bravenix.pmkino3.models.SelectorUrl
import com.bravenix.pmkino3.models.SinglePerformance
import com.bravenix.pmkino3.models.Theatre
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.Voucher
import com.bravenix.pmkino3.models.api.CacheControl
import com.bravenix.pmkino3.models.api.CheckoutCart
import com.bravenix.pmkino3.models.api.CreatePassbook
import com.bravenix.pmkino3.models.api.Credentials
import com.bravenix.pmkino3.models.api.DeleteReservation
import com.bravenix.pmkino3.models.api.DeleteUser
import com.bravenix.pmkino3.models.api.EmailOnly
import com.bravenix.pmkino3.models.api.GetAttendanceStats
import com.bravenix.pmkino3.models.api.GetSalesStats
import com.bravenix.pmkino3.models.api.NewReservation
import com.bravenix.pmkino3.models.api.PaymentLink
import com.bravenix.pmkino3.models.api.PerformanceInfo
import com.bravenix.pmkino3.models.api.ReservationInfo
import com.bravenix.pmkino3.models.api.RetrieveCart
import com.bravenix.pmkino3.models.api.SendPushNotification
import com.bravenix.pmkino3.models.api.UpdateReservation
import com.bravenix.pmkino3.utils.Strings

import io.reactivex.Single

import okhttp3.OkHttpClient

import org.threeten.bp.LocalDate

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import timber.log.Timber

/**
 * Declared open, and its service fields are protected, so a subclass can read or replace the
 * Retrofit services.
 */
open class DefaultApiManager(
        private val cinemaInfoProvider: CinemaInfoProvider,
        private val httpClientFactory: OkHttpClientFactory,
        private val storage: Storage
) : ApiManager {

    companion object {
        /**
         * 20 * 1000L gives 20000 ms, the timeout passed to newClient for the shared default
         * client.
         */
        private val TIMEOUT_DEFAULT_MS = 20 * 1000L
        /**
         * 40000 ms, twice the default, for the requests routed through apiHighPriority.
         */
        private val TIMEOUT_HIGH_PRIORITY_MS = 40 * 1000L

        /**
         * Sent with every NewReservation and UpdateReservation request built here; it is public so
         * other code can read the same value.
         */
        val RESERVATION_LOCKTIME_MINUTES = 10

        /**
         * Strings.format fills the two {} placeholders in order with the cinema base URL and the
         * static resource id. No separator is inserted before "static/", so the base URL must
         * already end with a slash.
         */
        private val STATIC_URL_FORMAT = "{}static/{}"
    }

    /**
     * Built on first access and then reused, so the selector service and api share one client and
     * its cache.
     */
    override val httpClient: OkHttpClient by lazy {
        httpClientFactory.newClient(TIMEOUT_DEFAULT_MS)
    }

    /**
     * A separate client used only by apiHighPriority; it is not built until initializeForCinema
     * first runs.
     */
    private val httpClientHighPriority: OkHttpClient by lazy {
        httpClientFactory.newClient(TIMEOUT_HIGH_PRIORITY_MS)
    }

    /**
     * Both cinema services are assigned together in initializeForCinema and replaced on each call
     * to it.
     */
    protected lateinit var api: Api
    protected lateinit var apiHighPriority: Api
    /**
     * Assigned in initializeSelector; getCinemas reads it.
     */
    protected lateinit var selector: Selector

    /**
     * Runs during construction, before any service is created, so a cache eviction happens before
     * the first request.
     */
    init {
        init()
    }

    /**
     * The closure expands the selector response into an Observable of cinemas, and toSortedList
     * collects them back into one list ordered by Cinema.ALPHABETICALLY.
     */
    override fun getCinemas(): Single<List<Cinema>> =
            selector.cinemas
                    .flatMapObservable(DefaultApiManagerCinemasClosure)
                    .toSortedList(Cinema.ALPHABETICALLY)

    override fun getCinema(): Single<Cinema> =
            api.getCinema().map(DefaultApiManagerCinemaClosure)

    override fun getFeesDeposit(): Single<FeesDeposit> =
            api.getFees().map(DefaultApiManagerFeesDepositClosure)

    override fun getPurchases(): Single<List<Purchase>> =
            api.getPurchases().map(DefaultApiManagerPurchasesClosure)

    override fun getCustomerCard(): Single<CustomerCard> =
            api.getCustomerCard().map(DefaultApiManagerCustomerCardClosure)

    override fun getCustomerCardHistory(): Single<List<CustomerCardHistory>> =
            api.getCustomerCardHistory().map(DefaultApiManagerCustomerCardHistoryClosure)

    /**
     * Same as getUser(CacheControl.DEFAULT) further down.
     */
    override fun getUser(): Single<User> =
            getUser(CacheControl.DEFAULT)

    /**
     * Any error from the request, the expansion or the sorting is handed to the error closure
     * instead of reaching the subscriber unchanged.
     */
    override fun getPaymentOptions(): Single<List<PaymentOption>> =
            api.getPaymentOptions()
                    .flatMapObservable(DefaultApiManagerPaymentOptionsClosure)
                    .toSortedList(PaymentOption.ALPHABETICALLY)
                    .onErrorResumeNext(DefaultApiManagerPaymentOptionsErrorClosure)

    /**
     * When storage reports a server API change, the HTTP cache is evicted so cached responses from
     * before the change are not reused.
     */
    private fun init() {
        if (storage.handleServerApiChange()) {
            Timber.d("App updated")
            httpClientFactory.evictCache()
        }
    }

    /**
     * The RxJava2 adapter lets Api and Selector methods return Single, and LoganSquare converts
     * JSON bodies. Retrofit rejects a base URL that does not end in "/", so a bad selector or
     * cinema URL fails here.
     */
    private fun newRetrofitBuilder(url: String, client: OkHttpClient): Retrofit.Builder =
            Retrofit.Builder().apply {
                baseUrl(url)
                client(client)
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                addConverterFactory(LoganSquareConverterFactory.create())
            }

    /**
     * Overwrites any earlier selector, so calling it again with another SelectorUrl redirects
     * later getCinemas calls.
     */
    override fun initializeSelector(selectorUrl: SelectorUrl) {
        selector = newRetrofitBuilder(selectorUrl.url, httpClient)
                .build()
                .create(Selector::class.java)
    }

    /**
     * Both services use the same cinema URL and differ only in their client's timeout.
     */
    override fun initializeForCinema(cinema: Cinema) {
        api = newRetrofitBuilder(cinema.urlForceLoadBalancing, httpClient)
                .build()
                .create(Api::class.java)
        apiHighPriority = newRetrofitBuilder(cinema.urlForceLoadBalancing, httpClientHighPriority)
                .build()
                .create(Api::class.java)
    }

    /**
     * Reads the cinema from cinemaInfoProvider, not the one last passed to initializeForCinema, so
     * the two can differ if the provider is not kept in step.
     */
    override fun formatStaticUrl(url: CinemaStaticUrl): String {
        val cinema: Optional<Cinema> = cinemaInfoProvider.cinema
        if (!cinema.isPresent) {
            throw RuntimeException("can't call DefaultApiManager#formatStaticUrl without an active Cinema")
        }
        return Strings.format(STATIC_URL_FORMAT, cinema.get().urlForceLoadBalancing, url.id)
    }

    override fun getMovies(cacheControl: CacheControl): Single<List<Movie>> =
            api.getMovies(cacheControl.`val`)
                    .map(DefaultApiManagerGetMoviesClosure)

    override fun getMovie(id: Long): Single<Movie> =
            api.getMovie(id)
                    .map(DefaultApiManagerGetMovieClosure)

    override fun getPerformance(id: String): Single<SinglePerformance> =
            api.getPerformance(id)
                    .map(DefaultApiManagerGetPerformanceClosure)

    override fun getTheatre(theatreId: String, perfId: String?, seatCount: Int?): Single<Theatre> =
            api.getTheatreInfo(theatreId, perfId, seatCount)
                    .map(DefaultApiManagerGetTheatreClosure)

    /**
     * Single.zip subscribes to all three requests and calls the closure once every one succeeds.
     * If any one fails, the combined Single fails.
     */
    override fun getPerformanceFullInfo(performance: Performance): Single<PerformanceInfo> {
        val id = performance.id
        val theatreId = performance.theatreId

        return Single.zip(api.getInfo(id), api.getTheatreInfo(theatreId), api.getPrices(id), DefaultApiManagerGetPerformanceFullInfoClosure)
    }

    override fun getOccupancy(performance: Performance): Single<List<Seat>> =
            api.getOccupancy(performance.id)
                    .map(DefaultApiManagerGetOccupancyClosure)

    /**
     * The lock time sent with the request is always RESERVATION_LOCKTIME_MINUTES, which is 10.
     */
    override fun newReservation(performance: Performance, seats: List<Seat>): Single<ReservationInfo> =
            api.newReservation(NewReservation(
                    performance,
                    seats,
                    RESERVATION_LOCKTIME_MINUTES
            )).map(DefaultApiManagerNewReservationClosure)

    /**
     * A null reservation name is sent as an empty string.
     */
    override fun updateReservation(reservation: Reservation): Single<ReservationInfo> =
            api.updateReservation(reservation.reservationName ?: "", UpdateReservation(reservation, RESERVATION_LOCKTIME_MINUTES))
                    .map(DefaultApiManagerUpdateReservationClosure)

    /**
     * A null reservation name is sent as "-". The request always carries CartType.NOT_PAID and a
     * false flag, whereas cancelReservation sends the caller's CartType and true.
     */
    override fun deleteReservation(reservation: Reservation): Single<Boolean> =
            api.deleteReservation(
                    name = reservation.reservationName ?: "-",
                    reservation = DeleteReservation(
                            reservation.performance.id,
                            CartType.NOT_PAID,
                            false
                    )
            ).map(DefaultApiManagerDeleteReservationClosure)

    /**
     * Uses the same endpoint as deleteReservation, but the caller supplies the name and
     * performance id directly.
     */
    override fun cancelReservation(reservationName: String, performanceId: String, method: CartType): Single<Boolean> =
            api.deleteReservation(reservationName, DeleteReservation(
                    performanceId,
                    method,
                    true
            )).map(DefaultApiManagerCancelReservationClosure)

    /**
     * Goes through the 40-second client. The voucher and card ids are passed unchanged, even when
     * null.
     */
    override fun checkoutCartWithTicket(
            cartType: CartType,
            cart: Cart,
            voucherId: String?,
            cardId: String?
    ): Single<RetrieveCart.Response.Item.CartItemResponse> =
            apiHighPriority.checkoutCart(CheckoutCart(
                    cartType,
                    cart.items,
                    voucherId,
                    cardId
            )).map(DefaultApiManagerCheckoutCartWithTicketClosure)

    /**
     * Returns the response unmapped, unlike most calls here.
     */
    override fun retrieveCart(asyncRequestId: String): Single<RetrieveCart.Response> =
            apiHighPriority.retrieveCart(RetrieveCart.Request(asyncRequestId))

    /**
     * A new closure is built per call and holds the requested voucherId, whereas the other
     * mappings reuse a single object.
     */
    override fun getVoucher(voucherId: String): Single<Voucher> =
            api.getVoucher(voucherId).map(DefaultApiManagerGetVoucherClosure(voucherId))

    override fun createPassbook(request: CreatePassbook.Request): Single<Passbook> =
            api.createPassbook(request).map(DefaultApiManagerCreatePassbookClosure)

    /**
     * The cache mode is sent as CacheControl's val field. The no-argument getUser passes
     * CacheControl.DEFAULT.
     */
    override fun getUser(cacheControl: CacheControl): Single<User> =
            api.getUser(cacheControl.`val`)
                    .map(DefaultApiManagerGetUserClosure)

    override fun deleteUser(email: String): Single<Boolean> =
            api.deleteUser(DeleteUser(email))
                    .map(DefaultApiManagerDeleteUserClosure)

    /**
     * The mapped result is a String rather than the User that was sent.
     */
    override fun newUser(user: User): Single<String> =
            api.newUser(user)
                    .map(DefaultApiManagerNewUserClosure)

    override fun updateUser(user: User): Single<Boolean> =
            api.updateUser(user)
                    .map(DefaultApiManagerUpdateUserClosure)

    override fun sendUserVerify(): Single<Boolean> =
            api.sendUserVerify()
                    .map(DefaultApiManagerSendUserVerifyClosure)

    override fun resetPassword(email: String): Single<Boolean> =
            api.resetPassword(EmailOnly(email))
                    .map(DefaultApiManagerResetPasswordClosure)

    override fun login(credentials: Credentials): Single<User> =
            api.login(credentials)
                    .map(DefaultApiManagerLoginClosure)

    override fun sendPushNotification(request: SendPushNotification): Single<Boolean> =
            api.sendPushNotification(request)
                    .map(DefaultApiManagerSendPushNotificationClosure)

    /**
     * Returns the PaymentLink unmapped, and uses the default client even though
     * checkoutCartWithTicket uses the high-priority one.
     */
    override fun newPaymentLink(paymentInfo: CheckoutCart): Single<PaymentLink> =
            api.checkoutCartWithExternalPayment(paymentInfo)

    /**
     * Returns the stats unmapped, through the default client.
     */
    override fun getAttendanceOnDate(date: LocalDate): Single<AttendanceStats> =
            api.getAttendanceStats(GetAttendanceStats(date))

    /**
     * Uses the 40-second client, and the closure maps the response into a list of SalesStats.
     */
    override fun getSalesStatsInRange(fromDate: LocalDate, toDate: LocalDate): Single<List<SalesStats>> =
            apiHighPriority.getSalesStats(GetSalesStats.Request(fromDate, toDate))
                    .map(DefaultApiManagerGetSalesStatsInRangeClosure)

}
