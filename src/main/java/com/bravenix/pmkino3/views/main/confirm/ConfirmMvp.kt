/*
 * Declares the contract between the confirmation screen and its presenter. The view forwards user
 * intents as request calls: customer card selection, vouchers, confirming, paying, deposits and
 * finishing. The presenter answers through View callbacks that deliver data, dialogs, notices,
 * errors or payment redirects. The View also inherits the LoadingView and GrantFinishView
 * contracts. Ticket payment redirects carry a CheckoutHelper, while deposit redirects carry a
 * ready-made Cart.
 */
package com.bravenix.pmkino3.views.main.confirm

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import com.bravenix.pmkino3.functions.Action1
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CustomerCard
import com.bravenix.pmkino3.models.Reservation
import com.bravenix.pmkino3.models.Tickets
import com.bravenix.pmkino3.models.mvp.GrantFinishView
import com.bravenix.pmkino3.models.mvp.LoadingView

interface ConfirmMvp {

    interface Presenter : com.bravenix.pmkino3.models.mvp.Presenter<View> {
        fun requestSetup(reservation: Reservation, resources: Resources)
        fun requestSelectCustomerCard()
        fun requestUnselectCustomerCard()
        fun requestVoucher(voucherCode: String?)
        fun requestClearVoucher()
        fun requestConfirmReservation()
        fun retrieveCartTicket(token: String, redirectUrl: String, asyncRequestId: String)
        fun retrieveCartDeposit(token: String, redirectUrl: String, asyncRequestId: String)
        fun processConfirmReservation()
        fun requestPay()
        fun processPay()
        /**
         * The callback receives the chosen amount.
         * ConfirmFragmentOnRequestSelectCustomerCardNotPossibleActionClosure forwards it to
         * requestCustomerCardDeposit.
         */
        fun requestCustomerCardDepositDialog(context: Context?, callback: Action1<Float>)
        fun requestCustomerCardDeposit(amount: Float)
        fun requestFinish()
    }

    interface View : LoadingView, GrantFinishView {

        fun onPriceSeatDetailsDelivered(priceSeatDetails: PriceSeatDetails)

        fun onAvailabilityDelivered(availability: Availability?)

        fun onShowConfirmDialog(dialogType: ConfirmDialogType)

        fun onShowDepositDialog(dialog: Dialog)

        fun onNotifyUser(noticeType: NoticeType)

        fun onErrorConfirmReservation(err: Throwable)

        fun onErrorRequestSetup()

        fun onErrorRequestConfirmReservation(noticeType: NoticeType)

        fun onErrorRetrieveCart(err: Throwable)

        fun onPrivacyAndTermsObtained(privacy: String?, terms: String?)

        fun onPriceCalcInfoObtained(priceCalcInfo: PriceCalcInfo)

        fun onMovieInfoObtained(movieInfo: MovieInfo)

        fun onCustomerCardStateUpdated(customerCardState: CustomerCardState?, customerCard: CustomerCard?)

        fun onReservationUpdated(reservation: Reservation)

        fun onReservationConfirmed(tickets: Tickets)

        /**
         * Any CheckoutHelper passed here has already passed its constructor check, so it holds a
         * user and a reservation with price info.
         */
        fun onRedirectToPaymentForTickets(checkoutHelper: CheckoutHelper)

        /**
         * Unlike ticket payment, the deposit redirect receives a finished Cart rather than a
         * helper to build one.
         */
        fun onRedirectToPaymentForDeposit(cart: Cart)

        fun onUserMailNotConfirmed()

        fun onUserNotLoggedIn()

        fun onCustomerCardDepositSuccess(deposit: Float)

        fun onCustomerCardDepositFailed()

        fun onUpdateVoucherArea(voucherState: VoucherState?)

        fun onRequestSelectCustomerCardNotPossible(noticeType: NoticeType)

        fun onRequestUnSelectCustomerCardNotPossible(noticeType: NoticeType)

        fun onRequestClearVoucher()
    }
}
