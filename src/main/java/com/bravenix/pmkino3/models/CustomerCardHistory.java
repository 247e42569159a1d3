/*
 * Holds one card history entry, made of an amount, a label and a ZonedDateTime. LoganSquare reads
 * it from JSON, and it is exposed read-only through getters. Both the parcel writing and the
 * CREATOR go through Postman, so the class has no field-by-field parcel code.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import org.threeten.bp.ZonedDateTime;

@JsonObject
public final class CustomerCardHistory implements Parcelable {

    public static final Parcelable.Creator<CustomerCardHistory> CREATOR = Postman.getCreator(CustomerCardHistory.class);

    @JsonField(name = "amount")
    float amount;

    @JsonField(name = "label")
    String label;

    /**
     * Null when the JSON has no timeUtc key; the mapper then leaves it out on output.
     */
    @JsonField(name = "timeUtc")
    ZonedDateTime timeUtc;

    // getter --------------------------------

    public float getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public ZonedDateTime getTimeUtc() {
        return timeUtc;
    }

    // Parcelable -------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }

}
