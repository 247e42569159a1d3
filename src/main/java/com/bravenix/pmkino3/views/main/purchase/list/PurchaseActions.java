/*
 * Holds the actions offered for one purchase row together with that row's adapter position, and
 * exposes the list by size, index lookup and iteration.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.models.Purchase;

import java.util.Iterator;
import java.util.List;

final class PurchaseActions implements Iterable<PurchaseAction> {

    /**
     * Adapter position the actions belong to; the fragment uses it to find the row's view holder
     * before it shows a popup.
     */
    private final int position;
    private final List<PurchaseAction> actions;

    public PurchaseActions(Purchase purchase, int position, List<PurchaseAction> actions) {
        this.position = position;
        this.actions = actions;
    }

    public int position() {
        return position;
    }

    public int size() {
        return actions.size();
    }

    public PurchaseAction get(int pos) {
        return actions.get(pos);
    }

    public Iterator<PurchaseAction> iterator() {
        return actions.iterator();
    }

}
