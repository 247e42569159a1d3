/*
 * Renders the confirmation step for a seat reservation. It shows movie data, a price table per
 * seat group, a price breakdown, a voucher area, a customer-card area, reserve and pay buttons,
 * and a countdown timer. The presenter delivers data through the ConfirmMvp.View callbacks. Each
 * callback stores its value in a nullable field and calls updateUI, which redraws every section
 * from those fields and hides sections whose data is still null. User input goes to the presenter:
 * voucher typing, the card checkbox, the buttons, the back key and timer expiry. Payment runs in
 * PaymentActivity under request code 1 for tickets and 2 for deposits, and the result returns
 * through onActivityResult.
 */
package com.bravenix.pmkino3.views.main.confirm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.annimon.stream.Stream
import com.jakewharton.rxbinding2.widget.RxTextView
import com.bravenix.pmkino3.R
import com.bravenix.pmkino3.functions.Action0
import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CustomerCard
import com.bravenix.pmkino3.models.FeeType
import com.bravenix.pmkino3.models.Reservation
import com.bravenix.pmkino3.models.Tickets
import com.bravenix.pmkino3.ui.dialog.Dialogs
import com.bravenix.pmkino3.ui.dialog.DialogsBase
import com.bravenix.pmkino3.utils.Image
import com.bravenix.pmkino3.utils.KinoUtil
import com.bravenix.pmkino3.utils.LibraryUtil
import com.bravenix.pmkino3.utils.Strings
import com.bravenix.pmkino3.utils.Time
import com.bravenix.pmkino3.utils.Views
import com.bravenix.pmkino3.views.base.MvpFragment
import com.bravenix.pmkino3.views.main.MainActivity
import com.bravenix.pmkino3.views.payment.PaymentActivity
import com.bravenix.pmkino3.views.web.WebContentActivity
import com.bravenix.ui.PMTextView
import com.bravenix.ui.TimerView
import com.bravenix.ui.model.SimpleTimerAdapter
import com.bravenix.util.PMUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.threeten.bp.format.DateTimeFormatter

import timber.log.Timber

/**
 * View half of the ConfirmMvp pair. createPresenter supplies the presenter, and every use of it
 * goes through presenter!!, so callbacks are expected only while a presenter is attached.
 */
class ConfirmFragment : MvpFragment<ConfirmMvp.View, ConfirmMvp.Presenter>(), ConfirmMvp.View {


    /**
     * Must be assigned before onResume runs, because requestSetup reads it; otherwise Kotlin
     * throws UninitializedPropertyAccessException. onReservationUpdated replaces it with the
     * presenter's newer copy.
     */
    lateinit var reservation: Reservation
    /**
     * This field and the four below start null, meaning "not delivered yet". The updateUI helpers
     * treat null by hiding their section or leaving it untouched.
     */
    private var movieInfo: MovieInfo? = null
    private var priceDetails: PriceSeatDetails? = null
    private var availability: Availability? = null
    private var priceCalcInfo: PriceCalcInfo? = null
    private var voucherState: VoucherState? = null
    /**
     * Becomes true only after a successful ticket payment result (request code 1), and the code
     * here never resets it; while true, onResume no longer calls requestSetup.
     */
    private var paid = false

    /**
     * Starts as an empty disposable so onDestroyedView can dispose it even if initUI never
     * subscribed. initUI replaces it with the voucher text subscription.
     */
    private var voucherTextChangeDisposable: Disposable = Disposables.empty()



    override fun createPresenter(): ConfirmMvp.Presenter {
        return ConfirmPresenter()
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_confirm

    /**
     * initUI must run first because it attaches the listeners and timer adapter; updateUI then
     * draws whatever state the fields already hold, which is all null on a fresh instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        updateUI()
    }

    override fun onDestroyedView() {
        super.onDestroyedView()
        // Ends the debounced voucher subscription, which holds the EditText of the destroyed view,
        // so no later text event reaches the presenter.
        voucherTextChangeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Avoid refetching information from server in case of returning from payment
        if (!paid) {
            // Runs on every resume, including the first and after returning from a deposit
            // payment; only a completed ticket payment skips it.
            presenter!!.requestSetup(reservation, resources)
        }
        // Moves focus away from the voucher field and hides the keyboard each time the screen
        // comes back.
        clearVoucherFieldFocus()
    }

    override fun onPause() {
        super.onPause()
        // The timer is restarted only by onReservationUpdated, so after a pause it stays stopped
        // until the presenter sends a reservation again.
        requireView().findViewById<TimerView>(R.id.timer_view).pause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed (true is returned) and only opens the cancel dialog; the screen
        // finishes only if the dialog action calls requestFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Dialogs.cancelReservation(context!!, Action0 { presenter!!.requestFinish() }).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Request code 2 marks a deposit payment; onActivityResult routes code 2 to
     * retrieveCartDeposit.
     */
    override fun onRedirectToPaymentForDeposit(cart: Cart) {
        val intent = Intent(activity, PaymentActivity::class.java)
        intent.putExtra("payment_cart", cart)
        startActivityForResult(intent, 2)
    }

    /**
     * Request code 1 marks a ticket payment. The extra keys here are the ones PaymentActivity is
     * started with; renaming them here alone breaks that hand-off.
     */
    override fun onRedirectToPaymentForTickets(helper: CheckoutHelper) {
        val intent = Intent(activity, PaymentActivity::class.java)
        intent.putExtra("payment_cart", helper.createCart())
        intent.putExtra("payment_deadline", helper.getPaymentDeadline())
        intent.putExtra("reservation_method", helper.getPaymentMethod())
        intent.putExtra("voucher_id", helper.voucher)
        startActivityForResult(intent, 1)
    }

    override fun onFinishGranted() {
        activity!!.finish()
    }

    override fun onErrorRequestSetup() {
        // Shows the toast on the timer view's context first, then asks the presenter to end the
        // flow.
        LibraryUtil.shortToast(requireView().findViewById<TimerView>(R.id.timer_view).context, R.string.toast_reservationcantcomplete)
        presenter!!.requestFinish()
    }

    override fun onPriceCalcInfoObtained(priceCalcInfo: PriceCalcInfo) {
        this.priceCalcInfo = priceCalcInfo
        updateUI()
    }

    override fun onErrorRequestConfirmReservation(error: NoticeType) {
        Dialogs.notice(context!!, error.resText).show()
    }

    /**
     * The when is an expression over ConfirmDialogType, so adding a new type needs a branch here.
     * RESERVE confirms the reservation, and both purchase types lead to processPay.
     */
    override fun onShowConfirmDialog(type: ConfirmDialogType) {
        Dialogs.confirm(context!!,
                when (type) {
                    ConfirmDialogType.RESERVE -> Action0 { presenter!!.processConfirmReservation() }
                    ConfirmDialogType.PURCHASE_WITH_VOUCHER,
                    ConfirmDialogType.PURCHASE_WITH_CUSTOMERCARD -> Action0 { presenter!!.processPay() }
                },
                R.string.dialog_confirm_title,
                type.resText).show()
    }

    /**
     * A confirm dialog whose extra button uses the deposit label; the action object is given this
     * fragment.
     */
    override fun onRequestSelectCustomerCardNotPossible(noticeType: NoticeType) {
        Dialogs.confirm(
                context!!,
                ConfirmFragmentOnRequestSelectCustomerCardNotPossibleActionClosure(this),
                R.string.dialog_notice_title,
                noticeType.resText,
                R.string.button_customercard_deposit)
    }

    override fun onRequestUnSelectCustomerCardNotPossible(noticeType: NoticeType) {
        Dialogs.notice(context!!, noticeType.resText).show()
    }

    override fun onNotifyUser(noticeType: NoticeType) {
        Dialogs.notice(context!!, noticeType.resText).show()
    }

    /**
     * The Float amount is widened to Double and formatted as currency in the fragment's locale
     * before going into the message.
     */
    override fun onCustomerCardDepositSuccess(amount: Float) {
        Dialogs.notice(
                context!!,
                getString(R.string.dialog_customercard_deposit_success,
                        KinoUtil.toCurrencyString(amount.toDouble(), getLocale())))
                .show()
    }

    override fun onCustomerCardDepositFailed() {
        Dialogs.notice(
                context!!,
                R.string.dialog_customercard_deposit_failed)
                .show()
    }

    override fun onUserNotLoggedIn() {
        Dialogs.notice(context!!, R.string.dialog_error_general, Action0 { presenter!!.requestFinish() }).show()
    }

    override fun onUserMailNotConfirmed() {
        val toast = Toast.makeText(context, R.string.toast_confirmation_user_mail_unconfirmed, Toast.LENGTH_LONG)
        toast.show()
    }

    override fun onShowDepositDialog(dialog: Dialog) {
        dialog.show()
    }

    override fun showLoading() {
        // Loading dims the content layout to half opacity and sets it disabled; hideLoading
        // restores opacity 1 and enabled.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layout_content).alpha = 0.5f
        requireView().findViewById<LinearLayout>(R.id.layout_content).isEnabled = false
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_content).alpha = 1f
        requireView().findViewById<LinearLayout>(R.id.layout_content).isEnabled = true
    }

    /**
     * A null state makes updateUIVoucher hide the whole voucher box.
     */
    override fun onUpdateVoucherArea(voucherState: VoucherState?) {
        this.voucherState = voucherState
        updateUI()
    }

    /**
     * A null state hides the whole card box. With a state but no card, the balance line is hidden
     * while the checkbox and box visibility still follow the state. The balance text is written
     * only when a card is present.
     */
    override fun onCustomerCardStateUpdated(state: CustomerCardState?, card: CustomerCard?) {
        if (state != null) {
            if (card != null) {
                requireView().findViewById<PMTextView>(R.id.tv_customercard_balance).text =
                        getString(R.string.tv_customercard_balance, KinoUtil.toCurrencyString(card.balance.toDouble(), getLocale()))
            }
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.tv_customercard_balance), card != null)
            requireView().findViewById<CheckBox>(R.id.checkbox_customercard).setChecked(state.checked)
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.customercard_box), state.showLayout)
        } else {
            requireView().findViewById<View>(R.id.customercard_box).visibility = View.GONE
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and removes activities above
     * it; the tickets travel as an ArrayList under the "purchases" extra.
     */
    override fun onReservationConfirmed(tickets: Tickets) {
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("purchases", java.util.ArrayList(Stream.of(tickets).toList()))
        startActivity(intent)
    }

    override fun onErrorConfirmReservation(t: Throwable) {
        DialogsBase.message(context!!, R.string.dialog_confirmres_error_title, R.string.toast_reservationcantcomplete).show()
    }

    override fun onErrorRetrieveCart(t: Throwable) {
        LibraryUtil.longToast(requireContext(), R.string.dialog_retrievecart_error)
        Timber.e(t)
        presenter!!.requestFinish()
    }

    /**
     * Restarts the countdown from now, so the timer shows the full lock time again. For example,
     * if confirmation_locktime_display_seconds were 600, the goal would be ten minutes ahead and
     * the display would start at 10:00.
     */
    override fun onReservationUpdated(reservation: Reservation) {
        this.reservation = reservation
        requireView().findViewById<TimerView>(R.id.timer_view).pause()
        requireView().findViewById<TimerView>(R.id.timer_view).setGoal(
                Time.zonedDateTimeNow().plusSeconds(
                        resources.getInteger(R.integer.confirmation_locktime_display_seconds).toLong()))
        requireView().findViewById<TimerView>(R.id.timer_view).start()
    }

    /**
     * Builds one sentence from five string resources: start, terms, middle, privacy, end. A link
     * span is placed only on a part whose URL is non-null; a null URL leaves that part as plain
     * text.
     */
    override fun onPrivacyAndTermsObtained(privacyUrl: String?, termsUrl: String?) {
        val privacySpan: ClickableSpan? = if (privacyUrl != null) object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(context, WebContentActivity::class.java)
                intent.putExtra("web_url", privacyUrl)
                startActivity(intent)
            }
        } else null
        val termsSpan: ClickableSpan? = if (termsUrl != null) object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(context, WebContentActivity::class.java)
                intent.putExtra("web_url", termsUrl)
                startActivity(intent)
            }
        } else null
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.tv_confirm_fragment_privacy_start))
        var text = getString(R.string.tv_confirm_fragment_privacy_terms)
        builder.append(text)
        // The span range is computed right after appending, as [length - text.length, length). For
        // example, a 10-character start followed by a 5-character terms text gives a span over 10
        // to 15.
        if (termsSpan != null) builder.setSpan(termsSpan, builder.length - text.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.tv_confirm_fragment_privacy_middle))
        text = getString(R.string.tv_confirm_fragment_privacy_privacy)
        builder.append(text)
        if (privacySpan != null) builder.setSpan(privacySpan, builder.length - text.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(getString(R.string.tv_confirm_fragment_privacy_end))
        requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation4).text = builder
        // ClickableSpan reacts to taps only when the TextView uses LinkMovementMethod.
        requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation4).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onMovieInfoObtained(info: MovieInfo) {
        movieInfo = info
        updateUI()
    }

    override fun onPriceSeatDetailsDelivered(details: PriceSeatDetails) {
        priceDetails = details
        updateUI()
    }

    override fun onAvailabilityDelivered(availability: Availability?) {
        this.availability = availability
        updateUI()
    }

    /**
     * Only drops focus and hides the keyboard; the text in the voucher field is not changed here.
     */
    override fun onRequestClearVoucher() {
        clearVoucherFieldFocus()
    }

    private fun initUI() {
        // skipInitialValue stops the subscription from firing at once with the field's starting
        // text. debounce waits for one second of no typing on the io scheduler, and observeOn
        // returns to the main thread before the presenter is called. Typing "AB" quickly and then
        // pausing sends "AB" once; clearing the field sends requestClearVoucher.
        voucherTextChangeDisposable = RxTextView
                .textChanges(requireView().findViewById<EditText>(R.id.et_voucher))
                .skipInitialValue()
                .debounce(1, TimeUnit.SECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { text: CharSequence -> if (!TextUtils.isEmpty(text)) presenter!!.requestVoucher(text.toString()) else presenter!!.requestClearVoucher() },
                        ConfirmFragmentInitUILogErrorClosure)


        // TIMER
        val builder = SimpleTimerAdapter.Builder(ConfirmFragmentInitUINowTimeProviderClosure)
        // The timer shows minutes and seconds, each padded to two digits; its finish listener
        // calls onTimerExpired.
        builder.showMinutes(R.id.timer_minutes)
        builder.showSeconds(R.id.timer_seconds)
        builder.displayMinutesDigits(2)
        builder.displaySecondsDigits(2)
        builder.addOnFinishListener(object : SimpleTimerAdapter.OnFinishListener {
            override fun onFinish() {
                onTimerExpired()
            }
        })
        requireView().findViewById<TimerView>(R.id.timer_view).setAdapter(builder.build())

        // The click arrives after the checkbox has toggled, so isChecked is the new value. The
        // shown check state is overwritten whenever onCustomerCardStateUpdated runs.
        requireView().findViewById<CheckBox>(R.id.checkbox_customercard).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (requireView().findViewById<CheckBox>(R.id.checkbox_customercard).isChecked)
                    presenter!!.requestSelectCustomerCard()
                else
                    presenter!!.requestUnselectCustomerCard()
            }
        })

        // BUTTONS
        requireView().findViewById<Button>(R.id.button_reserve).setOnClickListener { if (availability != null) presenter!!.requestConfirmReservation() }
        // Both buttons do nothing while availability is null; updateUIAvailability also keeps them
        // GONE in that case.
        requireView().findViewById<Button>(R.id.button_pay).setOnClickListener { if (availability != null) presenter!!.requestPay() }
    }

    private fun onTimerExpired() {
        LibraryUtil.shortToast(requireView().findViewById<TimerView>(R.id.timer_view).context, R.string.toast_reservationexpired)
        presenter!!.requestFinish()
    }

    /**
     * A result without data is ignored entirely, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (requestCode == 1) {
            // returned from payment for tickets
            Timber.d("Returned from PAYMENT. result=%d, data=%s",
                    resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                // Set before the presenter call; Android delivers onActivityResult before
                // onResume, so the following onResume already skips requestSetup.
                paid = true
                val token = data.getStringExtra("payment_token")
                val requestId = data.getStringExtra("payment_request_id")
                val redirectUrl = data.getStringExtra("payment_redirecturl")
                // Only the ticket path pauses the timer; the deposit path below leaves it running.
                requireView().findViewById<TimerView>(R.id.timer_view).pause()
                showLoading()
                presenter!!.retrieveCartTicket(token, redirectUrl, requestId)
            }
        } else if (requestCode == 2) {
            // returned from payment for deposit
            Timber.d("Returned from PAYMENT. result=%d, data=%s",
                    resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                val token = data.getStringExtra("payment_token")
                val requestId = data.getStringExtra("payment_request_id")
                val redirectUrl = data.getStringExtra("payment_redirecturl")
                showLoading()
                presenter!!.retrieveCartDeposit(token, redirectUrl, requestId)
            }
        }
    }

    /**
     * Redraws every section on any field change, so each helper must tolerate its own field still
     * being null.
     */
    private fun updateUI() {
        updateUIMovieInfo()
        updateUIAvailability()
        updateUISeatPriceDetails()
        updateUIPriceCalcInfo()
        updateUIVoucher()
    }

    private fun updateUIVoucher() {
        // A null state hides the box and returns before any other voucher view is touched.
        val voucherState = this.voucherState ?: run {
            requireView().findViewById<View>(R.id.voucher_box).visibility = View.GONE
            return
        }

        Views.setVisibleOrGoneIf(requireView().findViewById(R.id.voucher_box), voucherState.showLayout)
        Views.setVisibleOrGoneIf(requireView().findViewById(R.id.layout_voucher_expand), voucherState.showExpand)
        Views.setVisibleOrGoneIf(requireView().findViewById<TextView>(R.id.tv_voucher_status), voucherState.showStatus)
        val statusTextRes = voucherState.statusTextRes
        // A state with no status resource clears the status text instead of leaving the previous
        // message.
        requireView().findViewById<TextView>(R.id.tv_voucher_status).text =
                if (statusTextRes != null) getString(statusTextRes) else ""
        // VALID, VALUE_EMPTY and COLLAPSED drop focus and hide the keyboard; every other state
        // leaves focus in the field.
        if (voucherState == VoucherState.VALID
                || voucherState == VoucherState.VALUE_EMPTY
                || voucherState == VoucherState.COLLAPSED) clearVoucherFieldFocus()
    }

    private fun clearVoucherFieldFocus() {
        PMUtil.hideSoftKeyboard(requireView().findViewById(R.id.et_voucher))
        view!!.findViewById<View>(R.id.layout_content).requestFocus()
    }

    private fun updateUIMovieInfo() {
        // With no movie info, the previous title, poster and date stay as they are.
        if (movieInfo == null) {
            return
        }

        val movieTitle = movieInfo!!.movieTitle()
        requireView().findViewById<PMTextView>(R.id.tv_title).text = movieTitle
        requireView().findViewById<PMTextView>(R.id.tv_noposter_title).text = movieTitle
        val moviePosterUrl = movieInfo!!.moviePosterUrl()
        // When a poster URL is present it is loaded into the image view; otherwise the title text
        // is shown in the poster's place.
        val avail = moviePosterUrl.isPresent
        if (avail) {
            Image.load(moviePosterUrl.get()).into(requireView().findViewById<ImageView>(R.id.iv_poster))
        }
        Views.setVisibleOrGoneIf(requireView().findViewById(R.id.tv_noposter_title), !avail)
        Views.setVisibleOrGoneIf(requireView().findViewById(R.id.iv_poster), avail)
        // The date pattern comes from a string resource, so each locale's resources set the format
        // of performanceStart.
        val formatter = DateTimeFormatter.ofPattern(getString(R.string.global_format_date_and_time))
        requireView().findViewById<PMTextView>(R.id.tv_date).text = formatter.format(movieInfo!!.performanceStart())
    }

    /**
     * The explanation text takes the first matching case in the listed order. If purchaseOnly and
     * isResLimitExceeded are both true, only the no-reservation text is shown. An empty result
     * hides explanation3. Button and explanation visibility follow purchaseEnabled and
     * reservationEnabled, whatever text was chosen.
     */
    private fun updateUIAvailability() {
        val res = resources
        if (availability != null) {
            var txt: String?
            txt = if (availability!!.isGuestBuyOnly) res.getString(R.string.tv_confirmation_guest_can_buy_only)
            else if (availability!!.purchaseOnly()) res.getString(R.string.tv_confirmation_nores_expl)
            else if (availability!!.reservationOnly()) res.getString(R.string.tv_confirmation_nobuy_expl)
            else if (availability!!.isSomeSeatsBuyOnly) res.getString(R.string.tv_confirmation_somebuyonly_expl)
            else if (availability!!.isResLimitExceeded) res.getString(R.string.tv_confirmation_res_limit_exceeded_expl)
            else ""
            requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation3).text = txt
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.button_pay), availability!!.purchaseEnabled())
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.button_reserve), availability!!.reservationEnabled())
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.tv_confirmation_explanation), availability!!.purchaseEnabled())
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.tv_confirmation_explanation2), availability!!.reservationEnabled())
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.tv_confirmation_explanation3), !TextUtils.isEmpty(txt))
        } else {
            requireView().findViewById<Button>(R.id.button_pay).visibility = View.GONE
            requireView().findViewById<Button>(R.id.button_reserve).visibility = View.GONE
            requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation).visibility = View.GONE
            requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation2).visibility = View.GONE
            requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation3).visibility = View.GONE
        }
    }

    /**
     * Each optional row gets its text only when its flag is set, but its visibility always follows
     * that flag. With null priceCalcInfo the whole prices box is hidden.
     */
    private fun updateUIPriceCalcInfo() {
        val res = resources
        if (priceCalcInfo != null) {
            if (priceCalcInfo!!.isShowSubTotal) {
                requireView().findViewById<PMTextView>(R.id.tv_sub_total).text = KinoUtil.toCurrencyString(priceCalcInfo!!.subTotal.toDouble(), getLocale())
            }
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.layout_sub_total), priceCalcInfo!!.isShowSubTotal)
            if (priceCalcInfo!!.isShowFee) {
                val feeType = priceCalcInfo!!.feeType

                val tv_fee = requireView().findViewById<TextView>(R.id.tv_fee)
                // FEE_NEGATIVE shows a fixed text; FEE_POSITIVE, any other type and a null type
                // all show the formatted fee amount.
                if (feeType != null) {
                    when (feeType) {
                        FeeType.FEE_NEGATIVE -> tv_fee.text = res.getString(R.string.tv_fee_negativ)
                        else // FeeType.FEE_POSITIVE
                        -> tv_fee.text = res.getString(R.string.tv_fee_format, KinoUtil.toCurrencyString(priceCalcInfo!!.fee.toDouble(), getLocale()))
                    }
                } else {
                    tv_fee.text = res.getString(R.string.tv_fee_format, KinoUtil.toCurrencyString(priceCalcInfo!!.fee.toDouble(), getLocale()))
                }
            }
            Views.setVisibleOrGoneIf(requireView().findViewById<TextView>(R.id.tv_fee), priceCalcInfo!!.isShowFee)
            if (priceCalcInfo!!.isShowVoucher) {
                // The voucher and customer-card amounts are shown as deductions by prefixing "-"
                // to the formatted currency.
                requireView().findViewById<PMTextView>(R.id.tv_voucher_value).text = "-" + KinoUtil.toCurrencyString(priceCalcInfo!!.voucher.toDouble(), getLocale())
            }
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.layout_voucher_value), priceCalcInfo!!.isShowVoucher)
            if (priceCalcInfo!!.isShowCustomerCardDiscount) {
                requireView().findViewById<PMTextView>(R.id.tv_customercard_value).text = "-" + KinoUtil.toCurrencyString(priceCalcInfo!!.customerCardDiscount.toDouble(), getLocale())
            }
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.layout_customercard_value), priceCalcInfo!!.isShowCustomerCardDiscount)
            Views.setVisibleOrGoneIf(requireView().findViewById(R.id.v_price_divider), priceCalcInfo!!.isShowDivider)
            requireView().findViewById<PMTextView>(R.id.tv_price_topay).text = KinoUtil.toCurrencyString(priceCalcInfo!!.total.toDouble(), getLocale())
            val explanation = res.getString(R.string.tv_confirmation_explanation_pt1)
            val feeType = priceCalcInfo!!.feeType
            var feeExplanation = ""
            // The fee sentence is added only when the fee is shown and its type is FEE_POSITIVE;
            // otherwise feeExplanation stays empty and only the first part is shown.
            if (priceCalcInfo!!.isShowFee && feeType != null) {
                when (feeType) {
                    FeeType.FEE_POSITIVE
                    -> feeExplanation = res.getString(
                            R.string.tv_confirmation_explanation_withfee,
                            KinoUtil.toCurrencyString(priceCalcInfo!!.fee.toDouble(), getLocale()))
                    else -> {
                    }
                }
            }
            requireView().findViewById<PMTextView>(R.id.tv_confirmation_explanation).text = Strings.format("{} {}", explanation, feeExplanation)
            requireView().findViewById<View>(R.id.prices_box).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.prices_box).visibility = View.GONE
        }
    }

    private fun updateUISeatPriceDetails() {
        if (priceDetails != null) {
            // The table is rebuilt from scratch each time, so repeated updateUI calls do not add
            // duplicate rows; with null details the old rows remain.
            requireView().findViewById<TableLayout>(R.id.layout_table).removeAllViews()
            val context = requireContext()
            val hpadding = resources.getDimensionPixelSize(R.dimen.price_group_table_row_hpadding)
            val vpadding = resources.getDimensionPixelSize(R.dimen.price_group_table_row_vpadding)
            val colors = intArrayOf(PMUtil.support23getColor(context, R.color.transparent), PMUtil.support23getColor(context, R.color.transparent))
            val tfcolor = PMUtil.support23getColor(context, R.color.text)
            for (i in 0 until priceDetails!!.size) {
                val item = priceDetails!![i]
                val tr = TableRow(context)
                // Each row holds count, name and price. The second layout arguments 1, 2 and 1 add
                // up to the row's weightSum of 4.
                tr.weightSum = 4f
                tr.setPadding(hpadding, vpadding, hpadding, vpadding)
                // Row backgrounds alternate between the two colors entries by index parity; both
                // entries are R.color.transparent.
                tr.setBackgroundColor(colors[i % 2])
                var tv = Views.textView(context, Strings.format("{}x", item.count), tfcolor, "fonts/Roboto-Light.ttf")
                tr.addView(tv, Views.tableRowLayoutParams(2, 1, Gravity.START))
                tv = Views.textView(context, item.name, tfcolor, "fonts/Roboto-Light.ttf")
                tr.addView(tv, Views.tableRowLayoutParams(0, 2, Gravity.START))
                tv = Views.textView(context, KinoUtil.toCurrencyString(item.price.toDouble(), getLocale()), tfcolor, "fonts/Roboto-Light.ttf")
                tr.addView(tv, Views.tableRowLayoutParams(3, 1, Gravity.END))
                requireView().findViewById<TableLayout>(R.id.layout_table).addView(tr, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    companion object {

    }
}
