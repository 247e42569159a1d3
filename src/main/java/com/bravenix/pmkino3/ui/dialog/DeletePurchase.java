/*
 * Builds a yes/cancel confirmation dialog for deleting a purchase, picks its title and message by
 * kind of purchase, and calls positiveCb when yes is pressed.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.Tickets;

import de.eifelkinopruem.android.R;

final class DeletePurchase {
    final private MaterialDialog dialog;

    public DeletePurchase(Context context, Purchase purchase, Action0 positiveCb) {
        // A purchase with a cancel URL is refused, and the constructor throws before building
        // anything.
        if (purchase.getCancelUrl().isPresent()) {
            throw new RuntimeException("can't show deletion dialog for tickets with cancel url! use that for cancellation!");
        }

        int titleRes;
        int contentRes;

        // Tickets use the _buy strings when bought and the _res strings otherwise. Any other
        // Purchase uses the generic buy strings.
        if (purchase instanceof Tickets) {
            titleRes = purchase.isBought() ? R.string.dialog_deleteticket_ticket_buy_title : R.string.dialog_deleteticket_ticket_res_title;
            contentRes = purchase.isBought() ? R.string.dialog_deleteticket_ticket_buy : R.string.dialog_deleteticket_ticket_res;
        } else {
            titleRes = R.string.dialog_deleteticket_buy_title;
            contentRes = R.string.dialog_deleteticket_buy;
        }

        // autoDismiss(true) closes the dialog after either button, so the positive callback needs
        // no dismiss of its own.
        MaterialDialog.Builder builder = DialogsBase.newBuilder(context)
                .autoDismiss(true)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .title(titleRes)
                .content(contentRes)
                .positiveText(R.string.button_yes)
                .negativeText(R.string.button_cancel)

                .onPositive((dialog1, which) -> positiveCb.call())
        ;

        dialog = builder.build();
    }

    MaterialDialog create() {
        return dialog;
    }
}
