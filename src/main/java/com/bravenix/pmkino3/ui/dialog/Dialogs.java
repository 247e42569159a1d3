/*
 * Builds the app's MaterialDialogs dialogs and one date picker, each from a static factory method.
 * Simple prompts are assembled inline on the themed builder from DialogsBase.newBuilder, while
 * richer dialogs delegate to helper classes whose create() returns the finished dialog. Button
 * presses and dismissals become calls on the Action0, Action1 or Action2 callbacks passed in. Some
 * factories call show(), so their dialog is already on screen when returned, while others call
 * build() and leave showing to the caller.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Optional;
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.functions.Action2;
import com.bravenix.pmkino3.models.FeesDeposit;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDate;

/**
 * Factory methods for the app's dialogs.
 */
@SuppressWarnings("WeakerAccess")
public final class Dialogs extends DialogsBase {

    /**
     * Login dialog where positive runs after a successful login and negative runs when the cancel
     * button is pressed; Login drives the actual flow.
     */
    public static Dialog login(Context context, Action0 positive, Action0 negative) {
        return new Login(context, positive, negative).create();
    }

    /**
     * Passes null for the cancel callback; Login checks it before calling, so cancelling just
     * closes the dialog.
     */
    public static Dialog login(Context context, Action0 loginSuccess) {
        return new Login(context, loginSuccess, null).create();
    }


    public static Dialog deleteAccount(Context context, Action0 confirm) {
        return new DeleteAccount(context, confirm).create();
    }

    public static Dialog depositIntoCustomerCard(Context context, FeesDeposit fees, Action1 loadToCard, Action0 close) {
        return new CustomerCardDeposit(context, fees, loadToCard, close).create();
    }

    public static Dialog attachCustomerCard(Context context, Action0 attachCustomerCard) {
        return new CustomerCardAttach(context, attachCustomerCard, null).create();
    }


    public static Dialog accountNotVerified(Context context, int descriptionRes) {
        return new AccountNotVerified(context, descriptionRes).create();
    }


    /**
     * Passes the restart-specific explanation string to SendCrashReport along with the throwable.
     */
    public static Dialog sendCrashReportAfterRestart(Context context, Throwable throwable) {
        return new SendCrashReport(context, throwable, R.string.tv_dialog_sendcrashreport_explanation_restart).create();
    }


    /**
     * Shown immediately via show(); close runs on every dismissal, whether from the close button
     * through autoDismiss or from a back press or outside tap, so it must not be null.
     */
    public static Dialog disabledSeatConcessions(Context context, Action0 close) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_seat_concessions_disabled_title);
        builder.content(R.string.dialog_seat_concessions_disabled);
        builder.positiveText(R.string.button_close);
        builder.dismissListener(dialog -> close.call());
        builder.autoDismiss(true);
        return builder.show();
    }


    /**
     * Already shown on return; onConfirm runs only for the positive button, and the negative
     * button just closes the dialog.
     */
    public static Dialog cancelPayment(Context context, Action0 onConfirm) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_cancelpay_title);
        builder.content(R.string.dialog_cancelpay);
        builder.positiveText(R.string.button_paycancel);
        builder.negativeText(R.string.button_nocancel);
        builder.autoDismiss(true);
        builder.onPositive((dialog, which) -> onConfirm.call());
        return builder.show();
    }


    /**
     * Shorthand that labels the confirm button with the standard yes text.
     */
    public static Dialog confirm(Context context, Action0 ok, int title, int message) {
        return confirm(context, ok, title, message, R.string.button_yes);
    }

    /**
     * Shown on return; ok_text is a string resource for the positive button, and ok runs only on
     * that button, while the cancel button and a back press simply dismiss.
     */
    public static Dialog confirm(Context context, Action0 ok, int title, int message, int ok_text) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(title);
        builder.content(message);
        builder.positiveText(ok_text);
        builder.negativeText(R.string.button_cancel);
        builder.autoDismiss(true);
        builder.onPositive((dialog, which) -> ok.call());
        return builder.show();
    }


    /**
     * Unlike cancelPayment, this returns an unshown dialog from build(), so the caller must call
     * show().
     */
    public static Dialog cancelReservation(Context context, Action0 onConfirm) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_cancelres_title);
        builder.content(R.string.dialog_cancelres);
        builder.positiveText(R.string.button_confirmcancel);
        builder.negativeText(R.string.button_nocancel);
        builder.autoDismiss(true);
        builder.onPositive((dialog, which) -> onConfirm.call());
        return builder.build();

    }

    /**
     * Same shape as cancelReservation and likewise returned unshown.
     */
    public static Dialog cancelOrder(Context context, Action0 onConfirm) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_cancelorder_title);
        builder.content(R.string.dialog_cancelorder);
        builder.positiveText(R.string.button_confirmcancelorder);
        builder.negativeText(R.string.button_nocancel);
        builder.autoDismiss(true);
        builder.onPositive((dialog, which) -> onConfirm.call());
        return builder.build();
    }


    public static Dialog deletePurchase(Context context, Purchase purchase, Action0 delete) {
        return new DeletePurchase(context, purchase, delete).create();
    }


    public static Dialog resetPassword(Context context, CharSequence email, Action0 success, Action1<Throwable> failure) {
        return new ResetPassword(context, email, success, failure).create();
    }


    /**
     * ok is optional and runs on any dismissal, including a back press or outside tap, not only on
     * the OK button.
     */
    public static Dialog notice(Context context, int message, Action0 ok) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_notice_title);
        builder.content(message);
        builder.positiveText(R.string.button_ok);
        builder.autoDismiss(true);
        builder.dismissListener(d -> {
            if (ok != null) ok.call();
        });
        return builder.build();
    }

    /**
     * Has no title; ok runs on every dismissal without a null check, so callers must pass a
     * non-null Runnable.
     */
    public static Dialog noticeScanSeat(Context context, int message, Runnable ok) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.content(message);
        builder.positiveText(R.string.button_next);
        builder.autoDismiss(true);
        builder.dismissListener(d -> ok.run());
        return builder.build();
    }

    public static Dialog notice(Context context, String message, Action0 ok) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_notice_title);
        builder.content(message);
        builder.positiveText(R.string.button_ok);
        builder.autoDismiss(true);
        builder.dismissListener(d -> {
            if (ok != null) ok.call();
        });
        return builder.build();
    }

    /**
     * Message-only notice; with the null callback, dismissal has no side effect.
     */
    public static Dialog notice(Context context, String message) {
        return notice(context, message, null);
    }

    /**
     * Resolves the resource to a string first and routes through the String overload, ending with
     * no callback.
     */
    public static Dialog notice(Context context, int message) {
        return notice(context, context.getString(message));
    }


    /**
     * Reads the current cinema's name before building, so the provider must already hold a cinema;
     * the lower-cased name fills the email subject.
     */
    public static Dialog moduleNotActivated(Context context, Action0 then) {
        String lowerCaseCinemaName = App.daggerComponent(context).cinemaInfoProvider().getCinema().get().getName().toLowerCase();
        MaterialDialog.Builder builder = newBuilder(context);
        builder.content(R.string.dialog_modulenotactivated_text);
        builder.positiveText(R.string.button_close);
        builder.neutralText(R.string.button_activate_function);
        // With auto-dismiss off, the neutral activate button opens an email chooser while the
        // dialog stays open, so the close button dismisses explicitly; cancelable(false) makes
        // that button the only way out.
        builder.autoDismiss(false);
        builder.cancelable(false);
        builder.onPositive((dialog, which) -> dialog.dismiss());
        builder.onNeutral((dialog, which) -> {
            String emailAddress = context.getString(R.string.dialog_modulenotactivated_email_to);
            // ACTION_SENDTO with a mailto URI targets email apps; subject and body come from
            // string resources.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailAddress));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.dialog_modulenotactivated_email_subj, lowerCaseCinemaName));
            emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.dialog_modulenotactivated_email_text));
            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.dialog_modulenotactivated_email_intentchoose)));
        });
        // then is optional and runs once the close button has dismissed the dialog.
        builder.dismissListener(dialog -> {
            if (then != null) then.call();
        });
        return builder.build();
    }


    /**
     * callback is bound to the neutral button labelled okButtonText, and the positive button opens
     * Wi-Fi settings. With autoDismiss true any button press also closes the dialog; with it
     * false, the settings button leaves the dialog up while the user turns the network on.
     */
    public static Dialog networkRequired(Context context,
                                         int messageRes,
                                         Action0 callback,
                                         boolean autoDismiss,
                                         boolean cancelable,
                                         int okButtonText) {
        MaterialDialog.Builder builder = newBuilder(context);
        // Without a callback the neutral button still appears and only closes the dialog when
        // autoDismiss is true.
        if (callback != null) {
            builder.onNeutral((dialog, which) -> callback.call());
        }
        builder.title(R.string.dialog_nonetwork_title);
        builder.content(messageRes);
        builder.cancelable(cancelable);
        builder.positiveText(R.string.button_networksettings);
        builder.onPositive((dialog, which) -> {
            // If the Optional is empty, a short toast is shown instead of launching settings.
            Optional<Intent> wifiIntent = KinoUtil.createWifiSettingsIntent(context);
            if (wifiIntent.isPresent()) {
                context.startActivity(wifiIntent.get());
            } else {
                LibraryUtil.shortToast(context, R.string.toast_canthandleintent);
            }
        });
        builder.neutralText(okButtonText);
        builder.autoDismiss(autoDismiss);
        return builder.build();
    }


    /**
     * Defaults to the generic network error message.
     */
    public static Dialog networkRequired(Context context) {
        return networkRequired(context, R.string.dialog_errornetwork);
    }

    public static Dialog networkRequired(Context context, Action0 callback) {
        return networkRequired(context, R.string.dialog_errornetwork, callback, true, true, R.string.button_ok);
    }

    /**
     * Supplies the defaults used by the short overloads: no callback, auto-dismiss and cancelable
     * on, and an OK neutral button.
     */
    public static Dialog networkRequired(Context context, int messageRes) {
        return networkRequired(context, messageRes, null, true, true, R.string.button_ok);
    }


    public static Dialog composeMovieFilters(Context context, List<Genre> allGenres, List<PerformanceAttr> allAttrs, List<Genre> selectedGenres, List<PerformanceAttr> selectedAttrs, Action2<Set<Genre>, Set<PerformanceAttr>> filter, Action0 cancel) {
        return new ComposeMovieFilters(context, allGenres, allAttrs, selectedGenres, selectedAttrs, filter, cancel).create();
    }

    public static Dialog selectMovie(Context context, List<Movie> titles, Action1<Movie> selectMovie) {
        return new SelectMovie(context, titles, selectMovie).create();
    }


    public static Dialog sendPush(Context context, Action0 onSend) {
        return new SendPush(context, onSend).create();
    }


    public static Dialog paymentOptionExtras(Context context, PaymentOption paymentOption, Action1<Map<String, String>> ok) {
        return new PaymentOptionExtras(context, paymentOption, ok).create();
    }


    /**
     * initialSelectedMethod is the index preselected among the four items. When the sort button is
     * pressed, onSort receives the chosen index: 0 popularity, 1 time, 2 alphabetical, 3 theatre.
     * The dialog is returned unshown.
     */
    public static Dialog statisticsSortMethods(Context context, int initialSelectedMethod, Action1<Integer> onSort) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_statistics_sortmethods_title);
        builder.items(
            context.getString(R.string.button_sort_stats_popularity),
            context.getString(R.string.button_sort_stats_time),
            context.getString(R.string.button_sort_stats_alphabetically),
            context.getString(R.string.button_sort_stats_theatre));
        // Returning true accepts each radio click so the selection can change; the callback does
        // no other work because the choice is only read when the positive button is pressed.
        builder.itemsCallbackSingleChoice(initialSelectedMethod, (dialog, itemView, which, text) -> true);
        builder.positiveText(R.string.button_sort);
        builder.negativeText(R.string.button_cancel);
        builder.onPositive((dialog, which) -> onSort.call(dialog.getSelectedIndex()));
        return builder.build();
    }


    public static DatePickerDialog datePicker(Context context, LocalDate date, Action1<LocalDate> onDateSet) {
        // A null date falls back to today.
        if (date == null) date = Time.localDateNow();

        final int color_primary = PMUtil.support23getColor(context, R.color.primary);
        final int color_accent = PMUtil.support23getColor(context, R.color.accent);
        // Primary colors with luminance above 0.7 count as bright and get dark header text; for
        // example, 0.8 sets setHeaderTextDark(true), while 0.5 keeps light text.
        final boolean color_primary_dark = PMUtil.colorLuminance(color_primary) > 0.7;
        // The month is shifted both ways: a LocalDate in March (3) opens the picker at 2, and a
        // picked 2 comes back as LocalDate month 3.
        return new DatePickerDialog.Builder(
            (view, year, monthOfYear, dayOfMonth) -> {
                // THREETEN: months are from 1 till 12 in LocalDate, in Android they're 0-11
                onDateSet.call(LocalDate.of(year, monthOfYear + 1, dayOfMonth));
            },
            date.getYear(),
            date.getMonthValue() - 1,
            date.getDayOfMonth())
            .setThemeDark(true)
            .setHeaderColor(color_primary)
            .setAccentColor(color_accent)
            // if primary is "bright-ish", we need to set header text dark
            .setHeaderTextDark(color_primary_dark)
            .build();
    }

}
