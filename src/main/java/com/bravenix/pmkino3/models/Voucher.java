/*
 * Holds one voucher: its VoucherType, a float amount, a complimentary count, an article id and a
 * voucherId. The annotated fields map to JSON, while voucherId has no JSON key and is set only
 * through the builder or a parcel. Parceling is handed to Postman. remainingPriceToPay and
 * hasRemainingAmountToPay apply the amount to a price and work only for vouchers that pass
 * isValid.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

@JsonObject
public final class Voucher implements Parcelable {

    @JsonField(name = "type")
    VoucherType type;

    @JsonField(name = "amount")
    float amount;

    @JsonField(name = "complimentary")
    int complimentary;

    @JsonField(name = "articleID")
    String articleId;

    /**
     * Not annotated, so it never appears in JSON.
     */
    String voucherId;

    /**
     * Subtracts the voucher amount from the price and floors the result at zero: an amount of 5 on
     * a price of 12.5 gives 7.5, and an amount of 20 gives 0. Throws IllegalStateException when
     * the voucher is not valid.
     */
    public float remainingPriceToPay(float priceToPay) {
        if (!isValid()) {
            throw new IllegalStateException("Voucher is not valid");
        }

        return Math.max(0, priceToPay - this.amount);
    }

    /**
     * True only when the price exceeds the amount; it throws just as remainingPriceToPay does for
     * an invalid voucher.
     */
    public boolean hasRemainingAmountToPay(float priceToPay) {
        return remainingPriceToPay(priceToPay) > 0;
    }

    public VoucherType getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }

    public int getComplimentary() {
        return complimentary;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getVoucherId() {
        return voucherId;
    }

    /**
     * Only VALUE vouchers with a positive amount pass; ADMISSION, GOODS, OTHER or a null type
     * fail, as does an amount of 0.
     */
    public boolean isValid() {
        return type != null && type.equals(VoucherType.VALUE) && amount > 0F;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }

    public static final Parcelable.Creator<Voucher> CREATOR = Postman.getCreator(Voucher.class);


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Fills one Voucher in place through chained setters; fields that are never set keep Java
     * defaults (null or 0).
     */
    public static final class Builder {

        private final Voucher body;

        Builder() {
            this.body = new Voucher();
        }

        public Voucher.Builder type(VoucherType type) {
            this.body.type = type;
            return this;
        }

        public Voucher.Builder amount(float amount) {
            this.body.amount = amount;
            return this;
        }

        public Voucher.Builder complementary(int complementary) {
            this.body.complimentary = complementary;
            return this;
        }

        public Voucher.Builder articleId(String articleId) {
            this.body.articleId = articleId;
            return this;
        }

        public Voucher.Builder voucherId(String voucherId) {
            this.body.voucherId = voucherId;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so further setter calls on the same
         * builder change the voucher already returned.
         */
        public Voucher build() {
            return body;
        }

    }

}
