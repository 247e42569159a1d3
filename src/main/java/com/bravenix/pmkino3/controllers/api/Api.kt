/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with one relative path and verb per
 * method. Retrofit supplies the implementation: it serialises each @Body argument, fills @Path and
 * @Query values into the URL, adds any @Header value, and decodes the response into the declared
 * wrapper type. Each call returns an RxJava Single, which carries either the one decoded response
 * or the failure. The paths have no leading slash, so they resolve against the base URL the
 * Retrofit instance is built with.
 */
package com.bravenix.pmkino3.controllers.api

import com.bravenix.pmkino3.models.AttendanceStats
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.api.CheckoutCart
import com.bravenix.pmkino3.models.api.CreatePassbook
import com.bravenix.pmkino3.models.api.Credentials
import com.bravenix.pmkino3.models.api.DeleteReservation
import com.bravenix.pmkino3.models.api.DeleteUser
import com.bravenix.pmkino3.models.api.EmailOnly
import com.bravenix.pmkino3.models.api.GetAttendanceStats
import com.bravenix.pmkino3.models.api.GetCinema
import com.bravenix.pmkino3.models.api.GetCustomerCard
import com.bravenix.pmkino3.models.api.GetCustomerCardHistory
import com.bravenix.pmkino3.models.api.GetFees
import com.bravenix.pmkino3.models.api.GetInfo
import com.bravenix.pmkino3.models.api.GetMovie
import com.bravenix.pmkino3.models.api.GetMovies
import com.bravenix.pmkino3.models.api.GetOccupancy
import com.bravenix.pmkino3.models.api.GetPaymentOptions
import com.bravenix.pmkino3.models.api.GetPerformance
import com.bravenix.pmkino3.models.api.GetPrices
import com.bravenix.pmkino3.models.api.GetPurchases
import com.bravenix.pmkino3.models.api.GetReservation
import com.bravenix.pmkino3.models.api.GetSalesStats
import com.bravenix.pmkino3.models.api.GetTheatre
import com.bravenix.pmkino3.models.api.GetVoucher
import com.bravenix.pmkino3.models.api.NewReservation
import com.bravenix.pmkino3.models.api.NewUser
import com.bravenix.pmkino3.models.api.PaymentLink
import com.bravenix.pmkino3.models.api.RetrieveCart
import com.bravenix.pmkino3.models.api.SendPushNotification
import com.bravenix.pmkino3.models.api.Success
import com.bravenix.pmkino3.models.api.UpdateReservation
import com.bravenix.pmkino3.models.api.UserResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Declarations for Retrofit API
 */
interface Api {

    /**
     * The fixed no-cache request header tells an HTTP cache not to answer from a stored copy
     * without revalidating it, so the cinema data comes from the server.
     */
    @GET("cinema")
    @Headers("Cache-Control: no-cache")
    fun getCinema(): Single<GetCinema>

    @POST("push")
    fun sendPushNotification(@Body push: SendPushNotification): Single<Success>

    @POST("login")
    fun login(@Body credentials: Credentials): Single<UserResponse>

    @POST("reset")
    fun resetPassword(@Body email: EmailOnly): Single<Success>

    @GET("user/verify")
    fun sendUserVerify(): Single<Success>

    @GET("user")
    fun getUser(@Header("Cache-Control") cacheControl: String): Single<UserResponse>

    @PUT("user")
    fun updateUser(@Body user: User): Single<Success>

    @POST("user")
    fun newUser(@Body user: User): Single<NewUser>

    @HTTP(method = "DELETE", path = "user", hasBody = true)
    fun deleteUser(@Body user: DeleteUser): Single<Success>

    @GET("movies/{movieId}")
    fun getMovie(@Path("movieId") movieId: Long): Single<GetMovie>

    @GET("moviesCombined")
    fun getMovies(@Header("Cache-Control") cacheControl: String): Single<GetMovies>

    @GET("fees")
    fun getFees(): Single<GetFees>

    @GET("performances/{performanceId}")
    fun getPerformance(@Path("performanceId") performanceId: String): Single<GetPerformance>

    @GET("user/history")
    fun getPurchases(): Single<GetPurchases>

    /**
     * Retrofit leaves out a query parameter whose value is null. With the defaults the request is
     * just theatre/{theatreId}, while perfId "p1" and seatCount 2 give
     * theatre/{theatreId}?perf_id=p1&seat_count=2.
     */
    @GET("theatre/{theatreId}")
    fun getTheatreInfo(
        @Path("theatreId") theatreId: String,
        @Query("perf_id") perfId: String? = null,
        @Query("seat_count") seatCount: Int? = null
    ): Single<GetTheatre>

    /**
     * no-cache applies to the seat occupancy as well, so a reader gets the current seat state
     * rather than a stored copy.
     */
    @GET("occupancy/{performanceId}")
    @Headers("Cache-Control: no-cache")
    fun getOccupancy(@Path("performanceId") performanceId: String): Single<GetOccupancy>

    @GET("prices/{performanceId}")
    fun getPrices(@Path("performanceId") performanceId: String): Single<GetPrices>

    @POST("reservation")
    fun newReservation(@Body reservation: NewReservation): Single<GetReservation>

    /**
     * The reservation name is the path key, and deleteReservation uses the same key.
     */
    @PUT("reservation/{name}")
    fun updateReservation(
        @Path("name") name: String,
        @Body reservation: UpdateReservation
    ): Single<GetReservation>

    @HTTP(method = "DELETE", path = "reservation/{name}", hasBody = true)
    fun deleteReservation(
        @Path("name") name: String,
        @Body reservation: DeleteReservation
    ): Single<Success>

    @GET("payment")
    fun getPaymentOptions(): Single<GetPaymentOptions>

    @GET("user/card")
    fun getCustomerCard(): Single<GetCustomerCard>

    @GET("user/card/history")
    fun getCustomerCardHistory(): Single<GetCustomerCardHistory>

    @GET("info/{performanceId}")
    fun getInfo(@Path("performanceId") performanceId: String): Single<GetInfo>

    /**
     * This read is a POST because its filters travel in the Request body rather than in query
     * parameters.
     */
    @POST("stats")
    fun getSalesStats(@Body request: GetSalesStats.Request): Single<GetSalesStats.Response>

    @POST("passbook")
    fun createPassbook(@Body request: CreatePassbook.Request): Single<CreatePassbook.Response>

    @GET("vouchers/{voucherId}")
    fun getVoucher(@Path("voucherId") voucherId: String): Single<GetVoucher>

    @POST("cart/retrieve")
    fun retrieveCart(@Body request: RetrieveCart.Request): Single<RetrieveCart.Response>

    @POST("stats/attendance")
    fun getAttendanceStats(@Body stats: GetAttendanceStats): Single<AttendanceStats>

    /**
     * Both checkout methods POST the same CheckoutCart to cart/checkout and differ only in the
     * decoded type. This one reads a PaymentLink, so the caller must choose the method that
     * matches the server's reply for that cart.
     */
    @POST("cart/checkout")
    fun checkoutCartWithExternalPayment(@Body cart: CheckoutCart): Single<PaymentLink>

    /**
     * The same request as above, but decoded as a RetrieveCart.Response.
     */
    @POST("cart/checkout")
    fun checkoutCart(@Body cart: CheckoutCart): Single<RetrieveCart.Response>
}
