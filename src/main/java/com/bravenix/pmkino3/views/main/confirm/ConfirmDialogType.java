/*
 * Lists three confirmation dialog kinds: reserving, or buying with a voucher or a customer card.
 * Each is tied to the string resource holding its text.
 */
package com.bravenix.pmkino3.views.main.confirm;

import de.eifelkinopruem.android.R;

/**
 * type of the dialog which confirms reservation or purchase
 */
public enum ConfirmDialogType {

    RESERVE(R.string.dialog_confirmres),
    PURCHASE_WITH_VOUCHER(R.string.dialog_confirmpurch_with_voucher),
    PURCHASE_WITH_CUSTOMERCARD(R.string.dialog_confirmpurch_with_customercard);


    private final int resText;

    ConfirmDialogType(int resText) {this.resText = resText;}

    public int getResText() {return resText;}
}
