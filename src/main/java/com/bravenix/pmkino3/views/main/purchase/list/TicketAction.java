/*
 * Supplies the ticket-specific string resources for the show, delete, cancel-reservation and
 * cancel-purchase menu labels, while the type and callback pass unchanged to PurchaseAction.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Purchase;

import de.eifelkinopruem.android.R;

public class TicketAction extends PurchaseAction {

    /**
     * Package-private, so only code in this package creates ticket actions.
     */
    TicketAction(int type, Action1<Purchase> action) {
        super(type, action);
    }


    @Override public int  getResShow() {
        return R.string.menu_purchase_ticket_show;
    }

    @Override
    public int getStringResDelete() {
        return R.string.menu_purchase_ticket_delete;
    }

    @Override
    public int getStringResCancelReservation() {
        return R.string.menu_purchase_ticket_cancel_reservation;
    }

    @Override
    public int getStringResCancelBuy() {
        return R.string.menu_purchase_ticket_cancel;
    }

}
