/*
 * Shows the user's customer card (status, card id, points, balance and history) and offers deposit
 * and attach actions, all driven by a presenter through the CustomerCardMvp view callbacks. The
 * presenter reports progress through update(state, data), whose state flags decide which layouts,
 * buttons and texts are visible. A cart that needs paying is opened with onRedirectToPayment,
 * which starts the payment screen for a result. onActivityResult keeps the returned extras in
 * paymentResponse, and the next onResume uses them to ask the presenter for the cart instead of
 * running normal setup. Failures show toasts or dialogs whose retry callbacks call
 * presenter.setup() again, and whose cancel callbacks close the screen.
 */
package com.bravenix.pmkino3.views.main.customercard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bravenix.pmkino3.R
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.ui.dialog.DialogsBase
import com.bravenix.pmkino3.utils.KinoUtil
import com.bravenix.pmkino3.utils.LibraryUtil
import com.bravenix.pmkino3.utils.Views
import com.bravenix.pmkino3.views.base.MvpFragment
import com.bravenix.pmkino3.views.payment.PaymentActivity
import com.bravenix.ui.PMTextView
import com.bravenix.ui.Rv

import timber.log.Timber

class CustomerCardFragment : MvpFragment<CustomerCardMvp.View, CustomerCardMvp.Presenter>(), CustomerCardMvp.View {

    /**
     * Carries the three extras returned by the payment screen from onActivityResult to the
     * following onResume.
     */
    data class PaymentResponse(val token: String, val asyncRequestId: String, val redirectUrl: String)

    /**
     * Request code passed to startActivityForResult; onActivityResult ignores results carrying any
     * other code.
     */
    private val rcPayment = 1
    /**
     * Built lazily, on first use in onViewCreated, so getLocale() is only called once the fragment
     * is attached.
     */
    private val adapter: RvCustomerCardAdapter by lazy {
        RvCustomerCardAdapter(getLocale())
    }
    // Set up Variables that have to survive a pause/resume cycle
    private var paymentResponse: PaymentResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The host delivers onActivityResult before onResume, so a payment result stored there is
     * already set when this check runs.
     */
    override fun onResume() {
        super.onResume()
        // after payment?
        paymentResponse.let {
            // INITIALIZING is passed with null data, so only the state-driven layout and status
            // visibility change here and the card fields keep their current content.
            if (it == null) {
                // no, do normal startup
                update(CustomerCardMvp.View.State.INITIALIZING, null)
                presenter.setup()
            } else {
                // yes, retrieve the cart for the returned payment
                presenter.retrieveCart(it.token, it.redirectUrl, it.asyncRequestId)
                // Cleared after use so that later resumes, such as returning from another app, run
                // normal setup instead of fetching the same cart again.
                paymentResponse = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Rv>(R.id.rv_customercard).setEmptyView(view.findViewById<PMTextView>(R.id.tv_customercard_empty_list))
        view.findViewById<Rv>(R.id.rv_customercard).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        view.findViewById<Rv>(R.id.rv_customercard).setAdapter(adapter)
        val resources: Resources = this.resources
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_customercard).setColorSchemeColors(*resources.getIntArray(R.array.progress_colors))
        // A pull-to-refresh reloads everything through presenter.setup(), the same entry point
        // used on startup and after every retry.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_customercard).setOnRefreshListener {
            // Stop swiping since loading is going to be indicated by the progress bar
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_customercard).isRefreshing = false
            // Start loading
            presenter.setup()
        }
        // Sets how far the user must pull before a refresh triggers, taken from a dimension
        // resource.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_customercard).setDistanceToTriggerSync(resources.getDimensionPixelSize(R.dimen.swiperefresh_distance))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled payment or a result with null data stores nothing, so the next onResume
        // simply runs setup again.
        if (requestCode == rcPayment) {
            Timber.d("Returned from PAYMENT. result=%d, data=%s", resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Missing extras become empty strings, so PaymentResponse always holds
                    // non-null values even when the payment screen omits one.
                    val token: String = data.getStringExtra("payment_token") ?: ""
                    val asyncRequestId: String = data.getStringExtra("payment_request_id") ?: ""
                    val redirectUrl: String = data.getStringExtra("payment_redirecturl") ?: ""
                    paymentResponse =
                        PaymentResponse(
                            token = token,
                            asyncRequestId = asyncRequestId,
                            redirectUrl = redirectUrl
                        )
                }
            }
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_customercard
    }

    override fun createPresenter(): CustomerCardMvp.Presenter {
        return CustomerCardPresenter()
    }

    override fun onErrorShowDepositDialog() {
        context?.let {
            LibraryUtil.longToast(it, R.string.toast_customercard_deposit_dialog_failed)
        }
    }

    override fun update(state: CustomerCardMvp.View.State, data: CustomerCardMvp.View.Data?) {
        // Each State constant carries its own visibility flags, so adding a state means giving it
        // flags rather than editing this method.
        Views.setVisibleOrGoneIf(requireView().findViewById<ConstraintLayout>(R.id.l_content), state.showLayout)
        Views.setVisibleOrGoneIf(requireView().findViewById<ProgressBar>(R.id.customer_card_progress_bar), state.showLoading)
        // ---------- START OF STATUS TEXT ----------
        val statusText: Int? =
            when (state) {
                // States not listed here leave the status text as it was; its visibility still
                // follows state.showStatusText below.
                CustomerCardMvp.View.State.NOT_ATTACHED -> { R.string.tv_customercard_status_notattached }
                CustomerCardMvp.View.State.USER_IS_GUEST -> { R.string.tv_customercard_status_userisguest }
                CustomerCardMvp.View.State.USER_IS_UNCONFIRMED -> { R.string.tv_customercard_status_userisunconfirmed }
                CustomerCardMvp.View.State.DISABLED -> { R.string.tv_customercard_status_disabled }
                CustomerCardMvp.View.State.NETWORK_REQUIRED -> { R.string.tv_customercard_status_networkrequired }
                else -> { null }
            }
        // ---------- END OF STATUS TEXT ----------
        if (statusText != null) {
            requireView().findViewById<PMTextView>(R.id.tv_customercard_status).text = getString(statusText)
        }
        Views.setVisibleOrGoneIf(requireView().findViewById<PMTextView>(R.id.tv_customercard_status), state.showStatusText)
        Views.setVisibleOrGoneIf(requireView().findViewById<Button>(R.id.button_customercard_deposit), state.showButtonDeposit)
        Views.setVisibleOrGoneIf(requireView().findViewById<Button>(R.id.button_customercard_attach), state.showButtonAttach)
        // ---------- START OF CARD DATA ----------
        if (data != null) {
            var showCardId = false
            var showPoints = false
            var showBalance = false
            // Any state other than the two attached ones hides the id, points and balance rows
            // whenever data is present.
            if (state == CustomerCardMvp.View.State.ATTACHED_TO_ACCOUNT) {
                requireView().findViewById<PMTextView>(R.id.tv_customercard_id).text = getString(R.string.tv_customercard_id, data.cardId)
                showCardId = true
                // A value of -1 or lower hides the row: points 0 are shown as "0", while points -1
                // leave the points row hidden.
                if (data.points > -1){
                    requireView().findViewById<PMTextView>(R.id.tv_customercard_points).text = getString(R.string.tv_customercard_points, data.points)
                    showPoints = true
                }
                if (data.balance > -1){
                    // The float balance is widened to Double and formatted as currency for the
                    // fragment's locale.
                    requireView().findViewById<PMTextView>(R.id.tv_customercard_balance).text = KinoUtil.toCurrencyString(data.balance.toDouble(), getLocale())
                    showBalance = true
                }
            } else if (state == CustomerCardMvp.View.State.ATTACHED_TO_ACCOUNT_JUST_POINTS) {
                requireView().findViewById<PMTextView>(R.id.tv_customercard_id).text = getString(R.string.tv_customercard_id, data.cardId)
                requireView().findViewById<PMTextView>(R.id.tv_customercard_points).text = getString(R.string.tv_customercard_points, data.points)
                showCardId = true
                showPoints = true
            }
            Views.setVisibleOrGoneIf(requireView().findViewById<PMTextView>(R.id.tv_customercard_id), showCardId)
            Views.setVisibleOrGoneIf(requireView().findViewById<PMTextView>(R.id.tv_customercard_points), showPoints)
            Views.setVisibleOrGoneIf(requireView().findViewById<PMTextView>(R.id.tv_customercard_balance), showBalance)
            // A null history leaves the adapter's previous items in place, but the history section
            // is hidden by the next line.
            if (data.history != null) {
                adapter.setItems(data.history)
            }
            // ---------- START OF SHOW USER HISTORY ----------
            Views.setVisibleOrGoneIf(requireView().findViewById<LinearLayout>(R.id.l_customercard_history), state.showHistory && data.history != null)
        }
    }

    override fun onRedirectToPayment(cart: Cart) {
        // Open the payment screen and wait for its result
        val intent = Intent(activity, PaymentActivity::class.java).apply {
            putExtra("payment_cart", cart)
        }
        // The result comes back in onActivityResult under rcPayment.
        startActivityForResult(intent, rcPayment)
    }

    override fun onNoAccountFound() {
        // No account means there is nothing to display, so the screen closes through the base
        // class finish().
        finish()
    }

    override fun onShowUnconfirmedDialog() {
        context?.let {
            Dialogs.accountNotVerified(it, R.string.dialog_account_notverified_customercard_text).show()
        }
    }

    override fun onErrorNetworkRequired() {
        context?.let {
            // Closing the network dialog finishes the host activity rather than retrying.
            Dialogs.networkRequired(it) {
                activity?.finish()
            }.show()
        }
    }

    /**
     * Called after the attach dialog succeeds, so that the presenter reloads the card data.
     */
    fun onAddCustomerCardSuccess() {
        presenter.setup()
    }

    /**
     * The deposited amount is not used; a full reload through setup shows the new balance.
     */
    override fun onDepositCustomerCardSuccess(amount: Float?) {
        presenter.setup()
    }

    override fun onShowDepositDialog(dialog: Dialog) {
        dialog.show()
    }

    /**
     * Dismissing the notice reloads through setup, so the displayed state reflects whatever the
     * server now holds.
     */
    override fun onDepositCustomerCardFailed() {
        context?.let {
            Dialogs.notice(it, R.string.dialog_customercard_deposit_failed) {
                presenter.setup()
            }.show()
        }
    }

    override fun onSetupFailed() {
        // Error case has to show error layout only
        update(CustomerCardMvp.View.State.SETUP_FAILED,null)
        context?.let {
            // The first callback retries setup; the second closes the screen.
            DialogsBase.errorViewSetup(it, {
                presenter.setup()
            }) { finish() }.show()
        }
    }

    override fun onLoginRequired() {
        context?.let {
            // After a successful login the card is loaded again from the start; the second
            // callback closes the screen.
            Dialogs.login(it, {
                presenter.setup()
            }) { finish() }.show()
        }
    }

    /**
     * Both loading callbacks pass null data, so only the state-driven visibility changes and the
     * card content stays as it was.
     */
    override fun showLoading() {
        update(CustomerCardMvp.View.State.LOADING, null)
    }

    override fun hideLoading() {
        update(CustomerCardMvp.View.State.LOADING_DONE, null)
    }

    override fun onFinish() {
        super.onFinish()
        // Runs after the base class handling, then also finishes the host activity.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs the attach flow in a dialog whose success callback triggers a full reload.
     */
    fun attachCustomerCard() {
        context?.let {
            Dialogs.attachCustomerCard(it) {
                onAddCustomerCardSuccess()
            }.show()
        }
    }

    fun depositIntoCustomerCard() {
        context?.let {
            // The presenter builds the deposit dialog and hands it back through
            // onShowDepositDialog.
            presenter?.customerCardDepositDialog(it)
        }
    }
}
