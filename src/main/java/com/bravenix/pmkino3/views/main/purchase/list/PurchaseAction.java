/*
 * Pairs an integer type code with a callback on a Purchase, so one menu entry can both name itself
 * and run. label maps types 0, 1 and 2 to string resources through the getRes methods, and call
 * hands the chosen purchase to the callback.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.content.Context;

import androidx.annotation.StringRes;

import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Purchase;

import de.eifelkinopruem.android.R;

public class PurchaseAction {

    private final int type;
    private final Action1<Purchase> action;

    /**
     * Package-private, so instances are built inside this package; action may be null, and call
     * then does nothing.
     */
    PurchaseAction(int type, Action1<Purchase> action) {
        this.type = type;
        this.action = action;
    }

    public void call(Purchase purchase) {
        if (action != null) action.call(purchase);
    }

    /**
     * Any type other than 0, 1 or 2 leaves res at 0, so the label falls back to "?".
     */
    public String label(Context context, Purchase purchase) {
        int res = 0;
        switch (type) {
            case 0: res = getResShow(); break;
            case 1: res = getResViewSeats(); break;
            case 2: res = getResDelete(purchase); break;
        }
        return res > 0 ? context.getString(res) : "?";
    }

    /**
     * A cancelable purchase reads as cancel when bought and as cancel reservation otherwise; a
     * purchase that is not cancelable reads as delete.
     */
    public final int getResDelete(Purchase purchase) {
        return purchase.isCancelable()
                ? (purchase.isBought() ? getStringResCancelBuy() : getStringResCancelReservation())
                : getStringResDelete();
    }

    @StringRes public int getResShow() {
        return R.string.menu_purchase_show;
    }

    @StringRes public int getResViewSeats() {
        return R.string.menu_purchase_ticket_seats;
    }

    @StringRes public int getStringResDelete() {
        return R.string.menu_purchase_delete;
    }

    @StringRes public int getStringResCancelReservation() {
        return R.string.menu_purchase_cancel_reservation;
    }

    @StringRes public int getStringResCancelBuy() {
        return R.string.menu_purchase_cancel;
    }
}
