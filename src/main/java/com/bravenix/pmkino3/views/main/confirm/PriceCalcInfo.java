/*
 * Holds a price breakdown: subtotal, reservation fee and its type, voucher amount, customer card
 * discount and total. Each amount is paired with a flag saying whether to show it, plus a divider
 * flag. The constructor takes every value at once and no setters exist, so an instance does not
 * change after it is built. equals and hashCode cover all eleven fields, so two breakdowns with
 * the same values compare equal.
 */
package com.bravenix.pmkino3.views.main.confirm;

import com.bravenix.pmkino3.models.FeeType;

/**
 * data object containing all information the price calculation visualization needs
 */
public class PriceCalcInfo {

    /**
     * subtotal price
     */
    private float subTotal;

    /**
     * flag: show subtotal price?
     */
    private boolean showSubTotal;

    /**
     * reservation fee price
     */
    private float fee;

    /**
     * flag: show reservation fee price?
     */
    private boolean showFee;

    /**
     * reservation fee type
     */
    private FeeType feeType;

    /**
     * voucher amount
     */
    private float voucher;

    /**
     * flag indicating whether voucher info should be shown
     */
    private boolean showVoucher;

    /**
     * customer card discount
     */
    private float customerCardDiscount;

    /**
     * flag: whether customer card discount info should be shown
     */
    private boolean showCustomerCardDiscount;

    /**
     * total
     */
    private float total;

    /**
     * flag: show divider line?
     */
    private boolean showDivider;


    /**
     * Arguments follow the field order, pairing each amount with its visibility flag. The total is
     * taken as given, not computed from the other amounts.
     */
    public PriceCalcInfo(float subTotal, boolean showSubTotal,
                  float fee, boolean showFee, FeeType feeType,
                  float voucher, boolean showVoucher,
                  float customerCardDiscount, boolean showCustomerCardDiscount,
                  float total,
                  boolean showDivider) {
        this.subTotal = subTotal;
        this.showSubTotal = showSubTotal;
        this.fee = fee;
        this.showFee = showFee;
        this.feeType = feeType;
        this.voucher = voucher;
        this.showVoucher = showVoucher;
        this.customerCardDiscount = customerCardDiscount;
        this.showCustomerCardDiscount = showCustomerCardDiscount;
        this.total = total;
        this.showDivider = showDivider;
    }

    public FeeType getFeeType() {
        return feeType;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public boolean isShowSubTotal() {
        return showSubTotal;
    }

    public float getFee() {
        return fee;
    }

    public boolean isShowFee() {
        return showFee;
    }

    public float getVoucher() {
        return voucher;
    }

    public boolean isShowVoucher() {
        return showVoucher;
    }

    public float getCustomerCardDiscount() {
        return customerCardDiscount;
    }

    public boolean isShowCustomerCardDiscount() {
        return showCustomerCardDiscount;
    }

    public float getTotal() {
        return total;
    }

    public boolean isShowDivider() {
        return showDivider;
    }




    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class comparison rather than instanceof, so an instance of a subclass is
        // never equal to a PriceCalcInfo.
        if (o == null || PriceCalcInfo.class != o.getClass()) return false;

        PriceCalcInfo that = (PriceCalcInfo) o;

        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==. For
        // example, subtotals of 0.0f and -0.0f make two objects unequal.
        if (Float.compare(that.subTotal, subTotal) != 0) return false;
        if (showSubTotal != that.showSubTotal) return false;
        if (Float.compare(that.fee, fee) != 0) return false;
        if (showFee != that.showFee) return false;
        if (Float.compare(that.voucher, voucher) != 0) return false;
        if (showVoucher != that.showVoucher) return false;
        if (Float.compare(that.customerCardDiscount, customerCardDiscount) != 0) return false;
        if (showCustomerCardDiscount != that.showCustomerCardDiscount) return false;
        if (Float.compare(that.total, total) != 0) return false;
        if (showDivider != that.showDivider) return false;
        // The fee type is compared by identity with ==, so two null fee types are equal.
        return feeType == that.feeType;

    }

    @Override
    public int hashCode() {
        // Both +0.0f and -0.0f compare equal to +0.0f here and hash to 0. That is allowed even
        // though equals tells them apart. Other values use their raw bits; for example, 1.0f
        // contributes 0x3F800000.
        int result = (subTotal != +0.0f ? Float.floatToIntBits(subTotal) : 0);
        // Each step multiplies by 31 and adds the next field, folding in all eleven fields in
        // order. Booleans add 1 or 0.
        result = 31 * result + (showSubTotal ? 1 : 0);
        result = 31 * result + (fee != +0.0f ? Float.floatToIntBits(fee) : 0);
        result = 31 * result + (showFee ? 1 : 0);
        // A null fee type contributes 0, matching equals, where two nulls are equal.
        result = 31 * result + (feeType != null ? feeType.hashCode() : 0);
        result = 31 * result + (voucher != +0.0f ? Float.floatToIntBits(voucher) : 0);
        result = 31 * result + (showVoucher ? 1 : 0);
        result = 31 * result + (customerCardDiscount != +0.0f ? Float.floatToIntBits(customerCardDiscount) : 0);
        result = 31 * result + (showCustomerCardDiscount ? 1 : 0);
        result = 31 * result + (total != +0.0f ? Float.floatToIntBits(total) : 0);
        result = 31 * result + (showDivider ? 1 : 0);
        return result;
    }
}
