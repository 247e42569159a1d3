/*
 * Holds the shared dialog builder and a few generic message and error dialogs that Dialogs
 * inherits. newBuilder picks a light or dark MaterialDialogs theme, plus title, content and
 * background colors, from the app's text color. Each factory here starts from newBuilder and
 * returns an unshown dialog built with build().
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.util.DialogUtils;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

public class DialogsBase {


    public static Dialog message(Context context, int title, int message) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(title);
        builder.content(message);
        builder.positiveText(R.string.button_ok);
        builder.autoDismiss(true);
        return builder.build();
    }

    /**
     * sync runs on the positive button; closed runs on every dismissal, so it also follows a sync
     * press, because autoDismiss closes the dialog on any button.
     */
    public static Dialog errorTicketsSync(Context context, Action0 sync, Action0 closed) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_error_ticket_load_title);
        builder.content(R.string.dialog_error_ticket_load);
        builder.neutralText(R.string.button_close);
        builder.positiveText(R.string.button_tickets_sync);
        builder.autoDismiss(true);
        if (sync != null) builder.onPositive((d, w) -> sync.call());
        if (closed != null) builder.dismissListener(d -> closed.call());
        return builder.build();
    }


    /**
     * Not cancelable, so back presses and outside taps are ignored and one of the two buttons must
     * be pressed; closed runs only for the close button, not after openBrowser.
     */
    public static Dialog errorViewSetup(Context context, Action0 openBrowser, Action0 closed) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(R.string.dialog_error_view_setup_title);
        builder.content(R.string.dialog_error_view_setup_text);
        builder.neutralText(R.string.button_close);
        builder.positiveText(R.string.button_ok);
        builder.cancelable(false);
        builder.autoDismiss(true);
        if (openBrowser != null) builder.onPositive((d, w) -> openBrowser.call());
        if (closed != null) builder.onNeutral((d, w) -> closed.call());
        return builder.build();
    }

    /**
     * cancel is wired to both the cancel button and the cancel listener, so a back press or
     * outside tap triggers the same action; a plain dismiss after OK does not.
     */
    public static Dialog message(Context context, String title, String message, Action0 ok, Action0 cancel) {
        MaterialDialog.Builder builder = newBuilder(context);
        builder.title(title);
        builder.content(message);
        builder.positiveText(R.string.button_ok);
        builder.neutralText(R.string.button_cancel);
        builder.autoDismiss(true);
        if (ok != null) builder.onPositive((d, w) -> ok.call());
        if (cancel != null) {
            builder.onNeutral((d, w) -> cancel.call());
            builder.cancelListener(d -> cancel.call());
        }
        return builder.build();
    }

    public static MaterialDialog.Builder newBuilder(Context context) {

        // isBackgroundDark is true when the app's text color is dark. In that case the dialog uses
        // the light theme with dark text on white; otherwise it uses the dark theme with white
        // text on bg_main_1.
        final boolean isBackgroundDark = DialogUtils.isColorDark(PMUtil.support23getColor(context, R.color.text));
        final Theme theme = isBackgroundDark ? Theme.LIGHT : Theme.DARK;

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.theme(theme);
        builder.titleColorRes(isBackgroundDark ? R.color.text_dark : android.R.color.white);
        builder.contentColorRes(isBackgroundDark ? R.color.text_dark : android.R.color.white);
        builder.backgroundColorRes(isBackgroundDark ? R.color.white : R.color.bg_main_1);
        return builder;
    }
}
