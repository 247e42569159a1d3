package com.bravenix.pmkino3.views.main.confirm;

/**
 * state of the customer-card section
 */
public final class CustomerCardState {
    /**
     * flag: is customer card supported at all?
     */
    public final boolean showLayout;

    /**
     * flag: cardChecked?
     */
    public final boolean checked;

    /**
     * The one-argument form always leaves checked false.
     */
    private CustomerCardState(boolean showLayout) {
        this(showLayout, false);
    }

    private CustomerCardState(boolean showLayout, boolean checked) {
        this.showLayout = showLayout;
        this.checked = checked;
    }



    // any customer card/voucher input section should be hidden
    static final CustomerCardState NOT_SUPPORTED = new CustomerCardState(false);
    // checkbox & customer card id field is shown and selected
    static final CustomerCardState SELECTED = new CustomerCardState(true, true);
    // checkbox & customer card id field is shown
    static final CustomerCardState INSUFFICIENT_AMOUNT = new CustomerCardState(true);
    // checkbox & customer card id field is shown
    static final CustomerCardState UNSELECTED = new CustomerCardState(true);
    // any customer card/voucher input section should be hidden
    static final CustomerCardState NO_CUSTOMER_CARD = new CustomerCardState(false);

    /**
     * Looks the same as UNSELECTED and INSUFFICIENT_AMOUNT (layout shown, not checked). There is
     * no equals, so these states are told apart only by reference.
     */
    static final CustomerCardState NOT_POSSIBLE_VOUCHER_ACTIVE = new CustomerCardState(true);

}
