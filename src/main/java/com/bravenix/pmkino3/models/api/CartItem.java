/*
 * One cart entry. amount and fees are kept as int hundredths of the float values passed to the
 * constructors. It maps to JSON through LoganSquare and travels as a Parcelable through Postman.
 */
package com.bravenix.pmkino3.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartItemType;
import com.workday.postman.Postman;

@JsonObject
public class CartItem implements Parcelable{

    @JsonField(name = "type")
    CartItemType type;
    @JsonField(name = "amount")
    int amount;
    @JsonField(name = "fees")
    int fees = 0;
    @JsonField(name = "reservationName")
    String reservationName;
    @JsonField(name = "performanceID")
    String performanceId;
    @JsonField(name = "cardID")
    String cardID;

    public CartItem() {
        // no-arg constructor for LoganSquare
    }

    /**
     * Multiplies by 100 and rounds, so 7.5f becomes 750. Rounding instead of truncating absorbs
     * float error such as a product that lands just under a whole number.
     */
    public CartItem(CartItemType type, float amount, float fees, String name, String performanceId) {
        this.type = type;
        this.amount = Math.round(amount * 100);
        this.fees = Math.round(fees * 100);
        this.reservationName = name;
        this.performanceId = performanceId;
    }

    /**
     * Card entry: fees stays 0, and reservationName and performanceId stay null.
     */
    public CartItem(CartItemType type, float amount, String cardID) {
        this.type = type;
        this.amount = Math.round(amount * 100);
        this.cardID = cardID;
    }

    public CartItemType getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public int getFees() {
        return fees;
    }

    public String getReservationName() {
        return reservationName;
    }

    public String getPerformanceId() {
        return performanceId;
    }

    public String getCardID() { return cardID; }

    /**
     * Postman builds the creator here and, in writeToParcel, the parcel content for this class.
     */
    public static final Creator<CartItem> CREATOR = Postman.getCreator(CartItem.class);

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Postman.writeToParcel(this, out);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
