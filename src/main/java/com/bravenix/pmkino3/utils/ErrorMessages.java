package com.bravenix.pmkino3.utils;

import android.content.Context;

import com.annimon.stream.OptionalInt;
import com.bravenix.pmkino3.models.api.ErrorResponse;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.pmkino3.views.main.booking.selected.CantBeBookedException;

import de.eifelkinopruem.android.R;

import java.net.UnknownHostException;

/**
 * User error message to toast resource converter.
 * <p>
 */
public final class ErrorMessages {

    /**
     * Tries to find a toast message ID for the given throwable
     * and shows it if one has been found.
     *
     * @param context Maybe context.
     * @param t       A throwable.
     * @return <tt>true</tt> if a message has been found and displayed, <tt>false</tt> otherwise.
     */
    public static boolean showToastIfFound(Context context, Throwable t) {
        // Returns false without showing anything when no mapping exists, so callers can fall back
        // to their own message.
        OptionalInt resId = find(t);
        if (resId.isPresent()) {
            LibraryUtil.shortToast(context, resId.getAsInt());
            return true;
        }
        return false;
    }

    /**
     * Tries to find toast resource ID for the given throwable.
     *
     * @param t The throwable.
     * @return The toast message ID, or an empty {@link OptionalInt} if none has been found.
     */
    public static OptionalInt find(Throwable t) {
        // A null throwable yields no message instead of throwing.
        if (t == null) {
            return OptionalInt.empty();
        }
        // unknown host
        if (t instanceof UnknownHostException) {
            return OptionalInt.of(R.string.toast_errornointernet);
        }
        // api exception
        if (t instanceof ApiException) {
            ErrorResponse res = ((ApiException) t).getResponse();
            String m = res.getMessage();
            int code = res.getCode();
            // reservation starts too soon
            if (code == 80008) {
                return OptionalInt.of(R.string.toast_errorreservationstartstoosoon);
            }
            // single unoccupied seat minimizer
            if (m.contains("Einzelplaetze minimierung")) {
                return OptionalInt.of(R.string.toast_errorsingleunoccupied);
            }
        }
        // can't be booked
        else if (t instanceof CantBeBookedException) {
            return OptionalInt.of(R.string.toast_errorcantbebooked);
        }
        // nothing found
        return OptionalInt.empty();
    }
}
