/*
 * Represents a customer card's balance, discount settings, free admissions and points. It is
 * parsed from JSON through LoganSquare, parcelled through Postman, and can also be built in code
 * with Builder. Its pricing rule lives in calcPrice: the card discount covers at most one seat per
 * guest, taking the dearest seats first. calcDiscount and isPurchasePossible are both derived from
 * that discounted price.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import java.util.Collections;
import java.util.List;

@JsonObject
public final class CustomerCard implements Parcelable {

    /**
     * Postman supplies the Creator and also writes the parcel in writeToParcel, so both directions
     * use Postman's layout.
     */
    public static final Parcelable.Creator<CustomerCard> CREATOR = Postman.getCreator(CustomerCard.class);

    @JsonField(name = "freeAdmissions")
    long freeAdmissions;

    @JsonField(name = "discountPercent")
    float discountPercent;

    @JsonField(name = "discountFixed")
    float discountFixed;

    @JsonField(name = "balance")
    float balance;

    @JsonField(name = "points")
    long points;

    // public API ------------------------------------------

    public boolean isPurchasePossible(float salePrice, List<Float> seatPriceList, int numberOfGuests) {
        // Compares the balance with the discounted price, not the raw salePrice. Because it goes
        // through calcPrice, the caller's seatPriceList gets reordered.
        return balance >= calcPrice(salePrice, seatPriceList, numberOfGuests);
    }

    public float calcPrice(float salePrice, List<Float> seatPriceList,
                           int numberOfGuests) {

        // discount goes from most expensive tickets to less expensive
        // todo is child ticket to consider?

        int discountRange = 0;

        // discountRange is the smaller of the list size and numberOfGuests. For example, 3 prices
        // and 2 guests give 2, and 2 prices and 5 guests also give 2. A negative guest count makes
        // it negative, which the next check treats as no discount.
        if (seatPriceList.size() <= numberOfGuests) {
            if (seatPriceList.size() > 0) {
                discountRange = seatPriceList.size();
            } // else remains 0
        } else { // size > numberOfGuests
            discountRange = numberOfGuests;
        }

        // Sorting and then reversing reorders the caller's list in place, from highest to lowest
        // price, so the loop reaches the dearest seats first.
        if (discountRange > 0) {
            // sort prices from lowest to highest
            Collections.sort(seatPriceList);
            // reverse prices from highest to lowest
            Collections.reverse(seatPriceList);

            float totalDiscount = 0f;
            for (int i = 0; i < discountRange; i++) { // discount goes from most expensive to less
                float discount;

                // a percent discount takes precedence,
                // don't use the fixed discount then
                if (discountPercent > 0f) {

                    // The percent applies to each seat's own price. With discountPercent 10,
                    // prices [12, 9, 8] and 2 guests, the discount is 1.2 + 0.9 = 2.1.
                    discount = seatPriceList.get(i) * (discountPercent / 100f);

                } else if (discountFixed > 0f) { // fixed discount set

                    // A fixed discount is the same for every discounted seat: discountFixed 2 over
                    // 3 seats subtracts 6, whatever the seat prices are.
                    discount = discountFixed;

                } else { // no discount set
                    // With neither discount positive, no iteration adds anything and salePrice is
                    // returned unchanged.
                    continue;
                }

                totalDiscount += discount;
            }

            if (totalDiscount > 0f) {
                salePrice = salePrice - totalDiscount;
            }

        }


        return salePrice;
    }

    public float calcDiscount(float salePrice, List<Float> seatPriceList,
                              int numberOfGuests) {

        // Returns the discount that calcPrice applied (0 when none), up to float rounding. Like
        // calcPrice, it reorders seatPriceList.
        return salePrice - calcPrice(salePrice, seatPriceList, numberOfGuests);
    }

    // getter / setter -------------------

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getDiscountFixed() {
        return discountFixed;
    }

    public void setDiscountFixed(float discountFixed) {
        this.discountFixed = discountFixed;
    }

    public float getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(float discountPercent) {
        this.discountPercent = discountPercent;
    }

    public long getFreeAdmissions() {
        return freeAdmissions;
    }

    public void setFreeAdmissions(long freeAdmissions) {
        this.freeAdmissions = freeAdmissions;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    // Parcelable ----------------------------------------

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder fills a single CustomerCard directly. build returns that same instance every time,
     * so calls made after build still change the card already returned.
     */
    public static final class Builder {

        private final CustomerCard body;

        Builder() {
            body = new CustomerCard();
        }

        public Builder balance(float balance) {
            body.balance = balance;
            return this;
        }

        public Builder discountFixed(float discountFixed) {
            body.discountFixed = discountFixed;
            return this;
        }

        public Builder discountPercent(float discountPercent) {
            body.discountPercent = discountPercent;
            return this;
        }

        public Builder freeAdmissions(long freeAdmissions) {
            body.freeAdmissions = freeAdmissions;
            return this;
        }

        public Builder points(long points) {
            body.points = points;
            return this;
        }

        public CustomerCard build() {
            return body;
        }
    }

}
