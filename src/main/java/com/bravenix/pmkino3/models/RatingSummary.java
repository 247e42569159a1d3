/*
 * Holds a rating provider, its average and its count, read from JSON and parcelled through
 * Postman, with value equality over all three fields.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import lombok.Getter;

@JsonObject
public class RatingSummary implements Parcelable {
    @Getter
    @JsonField(name = "id")
    RatingProvider id;

    @Getter
    @JsonField(name = "average")
    float average;

    @Getter
    @JsonField(name = "count")
    int count;

    @Override
    public boolean equals(final Object o) {
        if (this == o) { return true; }
        if (o == null || RatingSummary.class != o.getClass()) { return false; }

        final RatingSummary that = (RatingSummary) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.average, average) != 0) { return false; }
        if (count != that.count) { return false; }
        // Enum constants are singletons, so an identity comparison is enough and also handles
        // null.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Zero hashes as 0. Because -0.0f != +0.0f is false, -0.0f also hashes as 0, which is
        // allowed even though equals tells the two apart.
        result = 31 * result + (average != +0.0f ? Float.floatToIntBits(average) : 0);
        result = 31 * result + count;
        return result;
    }

    /////////////////////////////////////////////////////////////////////////
    // Postman boilerplate
    /////////////////////////////////////////////////////////////////////////
    public static final Creator<RatingSummary> CREATOR = Postman.getCreator(RatingSummary.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        Postman.writeToParcel(this, dest);
    }
}
