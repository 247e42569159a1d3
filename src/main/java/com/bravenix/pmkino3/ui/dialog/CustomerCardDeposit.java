/*
 * Builds a dialog that asks for a customer card deposit amount, shows the deposit fee when there
 * is one, and passes a valid amount to the caller's positive callback. The constructor injects
 * dependencies, inflates and binds the layout, fills the hint and fee text, then builds the
 * dialog, which create() only returns. The positive button and the Enter key both go to
 * onDepositPressed, which checks the text against minAmount before calling back and dismissing.
 * Each dismissal goes through performDismiss, which unbinds the views and then runs the negative
 * callback if one was given.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.FeesDeposit;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.ui.PMTextView;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

public final class CustomerCardDeposit {
    final private MaterialDialog dialog;
    private final Unbinder unbinder;

    @BindView(R.id.tv_customer_card_deposit) PMTextView tv;
    @BindView(R.id.et_customer_card_deposit) KinoEditText et;

    @Inject
    CinemaInfoProvider cinemaInfoProvider;

    /**
     * Lower bound for an accepted amount. It stays 0 unless a fee with a positive value is given,
     * so without a fee only negative entries such as "-5" fail this check.
     */
    private double minAmount = 0;
    private Disposable operation = Disposables.empty();

    final private Action1 positiveCb;
    /**
     * May be null, because performDismiss checks it first. positiveCb is called without a check,
     * so it must not be null.
     */
    final private Action0 negativeCb;

    public CustomerCardDeposit(Context context, FeesDeposit depositFee, Action1 positiveCb, Action0 negativeCb) {
        this.positiveCb = positiveCb;
        this.negativeCb = negativeCb;

        // Injection must come first, since the next line reads cinemaInfoProvider, which is null
        // until this call fills it.
        App.daggerComponent(context).inject(this);
        Cinema cinema = cinemaInfoProvider.getCinema().get();

        @SuppressLint("InflateParams") View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_customercard_deposit, null, false);
        // Fills tv and et from the inflated view. They are used below and stay set only until
        // performDismiss unbinds them.
        unbinder = ButterKnife.bind(this, v);

        // setup views
        et.setHint(context.getString(R.string.tv_deposit, KinoUtil.getCurrencyCode(cinema.getLocale())));

        // show the deposit fee, if there is one
        if (depositFee != null && depositFee.getFee() != null && depositFee.getFee().getValue() > 0) {
            // The minimum is taken only when the fee value is above zero. A fee of 0 or no fee
            // leaves minAmount at 0 and tv untouched.
            minAmount = depositFee.getMin();
            StringBuffer sb = new StringBuffer();
            // Fee types other than EUR and PERCENTAGE append nothing, so sb stays empty.
            switch (depositFee.getFee().getType()) {
                case EUR:
                    sb.append(context.getString
                            (R.string.dialog_customercard_deposit_fee,
                                    KinoUtil.toCurrencyString
                                            (depositFee.getFee().getValue(),
                                                    cinema.getLocale())
                            ));
                    break;

                case PERCENTAGE:
                    sb.append(context.getString
                            (R.string.dialog_customercard_deposit_fee,
                                    KinoUtil.toPercentageString(
                                            depositFee.getFee().getValue())
                            ));
                    break;
            }
            if (sb.length() >= 0) {
                tv.setText(sb.toString());
                tv.setVisibility(View.VISIBLE);
            }
        }

        // autoDismiss(false) keeps the dialog open when the positive button is pressed with
        // invalid input. onDepositPressed dismisses only after a valid amount, and the negative
        // button dismisses explicitly.
        MaterialDialog.Builder builder = DialogsBase.newBuilder(context)
                .title(R.string.dialog_customercard_deposit_title)
                .customView(v, true)
                .positiveText(R.string.button_next)
                .onPositive((dialog, which) -> onDepositPressed())

                .negativeText(R.string.button_cancel)
                .onNegative((dialog, which) -> dialog.dismiss())

                .autoDismiss(false)
                .canceledOnTouchOutside(true)

                .dismissListener(this::performDismiss);

        dialog = builder.build();
        // Enter submits the same way as the positive button. Other keys return false so normal key
        // handling continues.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                onDepositPressed();
                return true;
            }
            return false;
        });
    }

    /**
     * Returns the dialog built in the constructor without showing it.
     */
    MaterialDialog create() {
        return dialog;
    }

    /**
     * Empty, unparsable or too-small input is ignored silently and the dialog stays open. Example:
     * with minAmount 10, "9.5" parses to 9.5f and is refused, while "12" calls positiveCb with
     * 12.0f and then dismisses.
     */
    private void onDepositPressed() {
        if (PMUtil.isNullOrEmpty(et.getText())) {
            return;
        }
        Float amount;
        try {
            amount = Float.valueOf(et.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (amount < minAmount) {
            return;
        }
        // The callback runs before the dismissal, so it fires ahead of performDismiss and the
        // negative callback.
        positiveCb.call(amount);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Runs on every dismissal, whether it comes from a valid deposit, the cancel button or a touch
     * outside, so negativeCb is called in each case.
     */
    private void performDismiss(DialogInterface dialogInterface) {
        unbinder.unbind();
        operation.dispose();
        if (negativeCb != null) {
            negativeCb.call();
        }
    }
}
