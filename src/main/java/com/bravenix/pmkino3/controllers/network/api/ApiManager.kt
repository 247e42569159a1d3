/*
 * Declares the app-facing network operations, grouped by topic. Most of them return a Single of
 * domain models, such as Movie, User, List<Seat> or Boolean, where the Api signatures return
 * response wrappers such as GetMovie, UserResponse or Success. Arguments are often higher-level
 * too: Performance and Reservation objects, a plain email String, or a CacheControl value in place
 * of a raw header string. formatStaticUrl, the httpClient property and the two initialize methods
 * are synchronous. The Cinema & SelectorUrl and Initialization sections hold the setup-related
 * members, and getSalesStatsInRange comes last.
 */
package com.bravenix.pmkino3.controllers.network.api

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
import com.bravenix.pmkino3.models.api.PaymentLink
import com.bravenix.pmkino3.models.api.PerformanceInfo
import com.bravenix.pmkino3.models.api.ReservationInfo
import com.bravenix.pmkino3.models.api.RetrieveCart
import com.bravenix.pmkino3.models.api.SendPushNotification

import io.reactivex.Single

import okhttp3.OkHttpClient

import org.threeten.bp.LocalDate

/**
 * Interface to the pmkino API
 */
interface ApiManager {

    /* ===========================================================================================
     * Movies
     * ========================================================================================= */

    fun getMovie(movieId: Long): Single<Movie>
    /**
     * Takes the CacheControl model, where Api.getMovies takes the Cache-Control header as a plain
     * String.
     */
    fun getMovies(cacheControl: CacheControl): Single<List<Movie>>
    fun getPerformance(performanceId: String): Single<SinglePerformance>
    fun getPerformanceFullInfo(performance: Performance): Single<PerformanceInfo>
    /**
     * perfId and seatCount match the optional query parameters of Api.getTheatreInfo, but they
     * have no defaults here, so callers pass null explicitly to leave them out.
     */
    fun getTheatre(
        theatreId: String,
        perfId: String?,
        seatCount: Int?
    ): Single<Theatre>
    /**
     * Takes the whole Performance rather than its id, and returns the seats as a list rather than
     * the GetOccupancy wrapper.
     */
    fun getOccupancy(performance: Performance): Single<List<Seat>>


    /* ===========================================================================================
     * User
     * ========================================================================================= */

    fun getUser(cacheControl: CacheControl): Single<User>
    /**
     * An overload of getUser with no CacheControl argument, next to the overload that lets the
     * caller pick the cache policy.
     */
    fun getUser(): Single<User>
    fun getPurchases(): Single<List<Purchase>>
    fun getCustomerCard(): Single<CustomerCard>
    fun getCustomerCardHistory(): Single<List<CustomerCardHistory>>
    fun getFeesDeposit(): Single<FeesDeposit>
    /**
     * The result is a String, where Api.newUser decodes a NewUser wrapper.
     */
    fun newUser(user: User): Single<String>
    fun login(credentials: Credentials): Single<User>
    /**
     * Takes only the email string, where Api.resetPassword sends an EmailOnly body. The Boolean
     * takes the place of Api's Success wrapper.
     */
    fun resetPassword(email: String): Single<Boolean>
    /**
     * Identifies the user by email alone, where Api.deleteUser sends a DeleteUser body.
     */
    fun deleteUser(email: String): Single<Boolean>
    fun updateUser(user: User): Single<Boolean>
    fun sendUserVerify(): Single<Boolean>
    fun sendPushNotification(push: SendPushNotification): Single<Boolean>

    /* ===========================================================================================
     * Reservations
     * ========================================================================================= */

    fun newReservation(performance: Performance, seats: List<Seat>): Single<ReservationInfo>
    fun updateReservation(reservation: Reservation): Single<ReservationInfo>
    /**
     * Unlike deleteReservation, this needs no Reservation object, only the reservation name, its
     * performance id and a CartType.
     */
    fun cancelReservation(
        reservationName: String,
        performanceId: String,
        method: CartType
    ): Single<Boolean>
    /**
     * Takes a Reservation, whose name matches the {name} path key of Api.deleteReservation.
     */
    fun deleteReservation(reservation: Reservation): Single<Boolean>


    /* ===========================================================================================
     * Cart
     * ========================================================================================= */

    fun retrieveCart(cartId: String): Single<RetrieveCart.Response>
    /**
     * Returns PaymentLink, the same type that Api.checkoutCartWithExternalPayment decodes from
     * cart/checkout.
     */
    fun newPaymentLink(cart: CheckoutCart): Single<PaymentLink>
    /**
     * voucherId and cardId are nullable, so a checkout can go without a voucher or a card. The
     * result is one nested CartItemResponse, not the whole RetrieveCart.Response.
     */
    fun checkoutCartWithTicket(
        cartType: CartType,
        cart: Cart,
        voucherId: String?,
        cardId: String?
    ): Single<RetrieveCart.Response.Item.CartItemResponse>

    /* ===========================================================================================
     * Payment
     * ========================================================================================= */

    fun getPaymentOptions(): Single<List<PaymentOption>>

    /* ===========================================================================================
     * Statistics
     * ========================================================================================= */

    fun getAttendanceOnDate(date: LocalDate): Single<AttendanceStats>

    /* ===========================================================================================
     * Vouchers and passbooks
     * ========================================================================================= */

    fun createPassbook(request: CreatePassbook.Request): Single<Passbook>
    /**
     * Takes the voucher id as a String, matching the vouchers/{voucherId} path of Api.getVoucher.
     */
    fun getVoucher(voucherId: String): Single<Voucher>

    /* ===========================================================================================
     * Cinema & SelectorUrl
     * ========================================================================================= */

    fun formatStaticUrl(url: CinemaStaticUrl): String
    /* ===========================================================================================
     * Initialization
     * ========================================================================================= */

    fun getCinemas(): Single<List<Cinema>>
    /**
     * Returns one Cinema, next to the getCinemas list. Of the two, Api declares only a single
     * cinema endpoint.
     */
    fun getCinema(): Single<Cinema>

    /**
     * Exposes the OkHttpClient instance, so code outside this interface can work with the same
     * client.
     */
    val httpClient: OkHttpClient

    /**
     * Has the same signature as CinemaInfoProvider.initializeForCinema.
     */
    fun initializeForCinema(cinema: Cinema)
    fun initializeSelector(selectorUrl: SelectorUrl)

    /**
     * Takes a start and end date, where Api's stats endpoint takes a GetSalesStats.Request body.
     * It returns a list of SalesStats.
     */
    fun getSalesStatsInRange(start: LocalDate, end: LocalDate): Single<List<SalesStats>>
}
