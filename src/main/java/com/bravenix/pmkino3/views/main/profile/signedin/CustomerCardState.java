/*
 * Immutable set of visibility and enable flags for the customer card area of the profile form,
 * with three preset combinations.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

final class CustomerCardState {

    /**
     * All flags are false, so the whole card area is hidden.
     */
    static final CustomerCardState NOT_SUPPORTED = new CustomerCardState(false, false, false, false, false, false, false);

    /**
     * Only the layout and the attach button are shown.
     */
    static final CustomerCardState COLLAPSED = new CustomerCardState(true, false, false, false, false, true, false);

    /**
     * Shows the layout, an enabled card id input and the PIN field, but no card id text and no
     * buttons.
     */
    static final CustomerCardState EXPANDED_NO_ACCOUNT = new CustomerCardState(true, true, false, true, true, false, false);

    public final boolean showLayout;

    public final boolean showCardIdEt;

    public final boolean enableCardId;

    public final boolean showCardPin;

    public final boolean showCardIdTv;

    public final boolean showButtonAttach;

    public final boolean showButtonDeposit;

    /**
     * The argument order is layout, card id edit, card id text, enable card id, PIN, attach,
     * deposit, which differs from the field order. For example, the third argument of
     * EXPANDED_NO_ACCOUNT sets showCardIdTv, not enableCardId.
     */
    private CustomerCardState(final boolean showLayout, final boolean showCardIdEt,
                              final boolean showCardIdTv, final boolean enableCardId, final boolean showCardPin,
                              final boolean showButtonAttach, final boolean showButtonDeposit) {
        this.showLayout = showLayout;
        this.showCardIdEt = showCardIdEt;
        this.enableCardId = enableCardId;
        this.showCardPin = showCardPin;
        this.showCardIdTv = showCardIdTv;
        this.showButtonAttach = showButtonAttach;
        this.showButtonDeposit = showButtonDeposit;
    }
}
