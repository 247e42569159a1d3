package com.bravenix.pmkino3.views.main.confirm;

import de.eifelkinopruem.android.R;

/**
 * state of the voucher section
 */
public final class VoucherState {
    /**
     * show voucher section at all layout-wise?
     */
    public final boolean showLayout;

    /**
     * show expansion button?
     */
    public final boolean showExpand;

    /**
     * show status message section? (containing error or valid info)
     */
    public final boolean showStatus;

    /**
     * the message for the status message area, with the voucher validity info
     */
    public final Integer statusTextRes;

    /**
     * statusTextRes is null exactly when showStatus is false.
     */
    private VoucherState(boolean showLayout, boolean showExpand, boolean showStatus, Integer statusTextRes) {
        this.showLayout = showLayout;
        this.showExpand = showExpand;
        this.showStatus = showStatus;
        this.statusTextRes = statusTextRes;
    }


    // hide as soon as not supported
    static final VoucherState NOT_SUPPORTED = 		     new VoucherState(false, false, false, null);
    // RULE: collapse voucher status message
    static final VoucherState COLLAPSED =  		         new VoucherState(true, false, false, null);
    // RULE: on voucher loading error
    static final VoucherState NOT_FOUND =  		         new VoucherState(true, true, true, R.string.tv_confirmation_voucher_notfound);
    // RULE: if voucher is not allowed to be used with this performance
    static final VoucherState INVALID_TYPE =  	   	     new VoucherState(true, true, true, R.string.tv_confirmation_voucher_type_invalid);
    // RULE: if voucher has no monetary value left to be used
    static final VoucherState VALUE_EMPTY =  	         new VoucherState(true, true, true, R.string.tv_confirmation_voucher_empty);
    // RULE: voucher is valid
    static final VoucherState VALID =  				     new VoucherState(true, false, true, R.string.tv_confirmation_voucher_valid);


}
