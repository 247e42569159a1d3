/*
 * Defines the contract between the customer card screen and its presenter. The presenter pushes a
 * State preset plus optional Data through update, and reports one-off outcomes through the
 * separate on... callbacks, such as login needed, payment redirect, deposit result or dialog
 * ready. States can only come from the fixed presets in the State companion, so the view sees a
 * closed set of flag combinations. On the presenter side, setup starts the work, the deposit
 * dialog is built from a Context, and retrieveCart takes a token, redirect URL and request id.
 */
package com.bravenix.pmkino3.views.main.customercard

import android.app.Dialog
import android.content.Context
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CustomerCardHistory
import com.bravenix.pmkino3.models.mvp.MvpView

interface CustomerCardMvp {

    interface View : MvpView {

        /**
         * A snapshot of the card shown alongside a State; history may be null, so the view must
         * handle a missing list apart from an empty one.
         */
        data class Data(
                val cardId: String,
                val points: Long,
                val balance: Float,
                val history: List<CustomerCardHistory>?
                )

        /**
         * data is nullable, so states such as LOADING can be sent without any card contents.
         */
        fun update(state: State, data: Data?)

        fun onShowUnconfirmedDialog()
        fun onErrorNetworkRequired()
        fun onNoAccountFound()
        fun onSetupFailed()

        fun onLoginRequired()
        fun onRedirectToPayment(cart: Cart)
        fun onDepositCustomerCardFailed()
        /**
         * balance is nullable, so a successful deposit may arrive without a new balance figure.
         */
        fun onDepositCustomerCardSuccess(balance: Float?)
        fun onErrorShowDepositDialog()
        fun onShowDepositDialog(dialog: Dialog)

        // Visibility flags of the customer card screen; every flag defaults to hidden
        class State private constructor(
            val showLayout: Boolean = false,
            val showHistory: Boolean = false,
            val showButtonAttach: Boolean = false,
            val showButtonDeposit: Boolean = false,
            val showStatusText: Boolean = false,
            val showLoading: Boolean = false
        ) {

            /**
             * The constructor is private, so these presets are the only States. State is not a
             * data class, so == compares identity, and presets with equal flags stay
             * distinguishable, such as INITIALIZING and LOADING or the three status-text states.
             */
            companion object {

                val INITIALIZING = State(
                        showLoading = true
                )

                val LOADING = State(
                        showLoading = true
                )

                /**
                 * Hides everything, spinner included: the same flags as SETUP_FAILED.
                 */
                val LOADING_DONE = State(
                        showLayout = false,
                        showLoading = false
                )

                val USER_IS_GUEST = State(
                        showStatusText = true,
                        showLoading = false
                )

                val NETWORK_REQUIRED = State(
                        showStatusText = true,
                        showLoading = false
                )

                val USER_IS_UNCONFIRMED = State(
                        showStatusText = true,
                        showLoading = false
                )

                /**
                 * Only the attach button and status text are visible; the card layout stays hidden
                 * until a card is attached.
                 */
                val NOT_ATTACHED = State(
                        showLayout = false,
                        showHistory = false,
                        showButtonAttach = true,
                        showButtonDeposit = false,
                        showStatusText = true,
                        showLoading = false
                )

                val ATTACHED_TO_ACCOUNT = State(
                        showLayout = true,
                        showHistory = true,
                        showButtonAttach = false,
                        showButtonDeposit = true,
                        showStatusText = false,
                        showLoading = false
                )

                /**
                 * Like ATTACHED_TO_ACCOUNT, but without the history or the deposit button.
                 */
                val ATTACHED_TO_ACCOUNT_JUST_POINTS = State(
                        showLayout = true,
                        showHistory = false,
                        showButtonAttach = false,
                        showButtonDeposit = false,
                        showStatusText = false,
                        showLoading = false
                )

                /**
                 * Differs from NOT_ATTACHED only in hiding the attach button.
                 */
                val DISABLED = State(
                        showLayout = false,
                        showHistory = false,
                        showButtonAttach = false,
                        showButtonDeposit = false,
                        showStatusText = true,
                        showLoading = false
                )

                val SETUP_FAILED = State(
                        showLayout = false,
                        showHistory = false,
                        showButtonAttach = false,
                        showButtonDeposit = false,
                        showStatusText = false,
                        showLoading = false
                )
            }
        }
    }

    interface Presenter : com.bravenix.pmkino3.models.mvp.Presenter<View> {

        fun setup()

        fun customerCardDepositDialog(context: Context)
        fun retrieveCart(token: String, redirectUrl: String, asyncRequestId: String)
    }
}
