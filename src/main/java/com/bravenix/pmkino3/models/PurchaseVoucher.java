/*
 * Models a purchased voucher as a Purchase. JSON fills the order time, transaction id, purchase
 * type and nested details, and Postman parcels the same fields. Most Purchase methods return fixed
 * answers: a voucher is always bought and is never cancelable, expired or listed. getId and
 * getOrderTime derive their values from the stored fields, and ordering comes from the
 * BY_ORDER_TIME comparator.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import org.threeten.bp.ZonedDateTime;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Describes a voucher purchase.
 */
@JsonObject
public final class PurchaseVoucher implements Purchase, Parcelable {
    /**
     * Voucher data nested under the JSON key voucher. Lombok supplies the no-argument constructor,
     * getters and setters that its JSON mapper uses.
     */
    @NoArgsConstructor
    @Getter
    @Setter
    @JsonObject
    public static final class VoucherDetails implements Parcelable {
        @JsonField(name = "designId")
        String designId;
        @JsonField(name = "id")
        String id;
        @JsonField(name = "properties")
        VoucherOptions options;
        @JsonField(name = "type")
        VoucherType type;

        /**
         * Always empty for voucher details.
         */
        public Optional<String> getPostUrl() {
            return Optional.empty();
        }

        /////////////////////////////////////////////////////////////////////////
        // Postman Boilerplate
        /////////////////////////////////////////////////////////////////////////
        public static final Creator<VoucherDetails> CREATOR = Postman.getCreator(VoucherDetails.class);

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Parcelling is handed to Postman, the same library that builds CREATOR for reading
            // back.
            Postman.writeToParcel(this, dest);
        }
    }

    /**
     * Defaults to PurchaseType.VOUCHER
     */
    @JsonField(name = "purchaseType")
    String purchaseType = PurchaseType.VOUCHER.toString();

    @JsonField(name = "purchaseTimeUtc")
    ZonedDateTime purchaseTimeUtc;

    @JsonField(name = "transactionId")
    String transactionId;

    /**
     * Kept nullable; callers reach it through getVoucherDetails as an Optional.
     */
    @JsonField(name = "voucher")
    VoucherDetails voucherDetails;

    @Override
    public boolean isBought() {
        return true;
    }

    @Override
    public String getReservationName() {
        // Vouchers carry no reservation name, cart method or performance, so these methods return
        // null rather than an Optional.
        return null;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public Optional<String> getCancelUrl() {
        return Optional.empty();
    }

    @Override
    public CartType getMethod() {
        return null;
    }

    @Override
    public Performance getPerformance() {
        return null;
    }

    /**
     * @return the details of the voucher, if present
     */
    public Optional<VoucherDetails> getVoucherDetails() {
        return Optional.ofNullable(voucherDetails);
    }

    @Override
    public boolean showInPurchaseList() {
        return false;
    }

    @Override
    public boolean hasTheatre() {
        return false;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean isKeepAfterExpiration() {
        return false;
    }

    @Override
    public ZonedDateTime getOrderTime() {
        return purchaseTimeUtc;
    }

    @Override
    public String getId() {
        // Prefers a non-empty voucher id and falls back to the transaction id: details with id ""
        // and transactionId "T1" give "T1".
        if (voucherDetails != null && !TextUtils.isEmpty(voucherDetails.id)) {
            return voucherDetails.id;
        }
        return transactionId;
    }

    @Override
    public long getOrderTimeEpochSecond() {
        // Requires purchaseTimeUtc to be non-null. The result is the instant's epoch seconds,
        // which is the same whatever zone offset is stored.
        return purchaseTimeUtc.toEpochSecond();
    }

    @Override
    public int compareTo(final Purchase another) {
        // Delegates to BY_ORDER_TIME, reached through the Purchase interface, so vouchers sort by
        // order time alongside other purchase kinds.
        return BY_ORDER_TIME.compare(this, another);
    }

    /////////////////////////////////////////////////////////////////////////
    // Postman Boilerplate
    /////////////////////////////////////////////////////////////////////////
    public static final Creator<PurchaseVoucher> CREATOR = Postman.getCreator(PurchaseVoucher.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        Postman.writeToParcel(this, dest);
    }
}
