/*
 * Holds the error and message strings of a failed concession booking; it is filled from JSON
 * through its LoganSquare mapper and can be passed between Android components as a Parcelable,
 * writing and reading both strings in the same fixed order.
 */
package com.bravenix.pmkino3.models.web

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ConcessionBookingError() : Parcelable {

    @JsonField(name = ["error"])
    var error: String? = null

    @JsonField(name = ["message"])
    var message: String? = null

    /**
     * Reads must follow the order used in writeToParcel, error first and then message, or the two
     * values are swapped.
     */
    constructor(parcel: Parcel) : this() {
        error = parcel.readString()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error)
        parcel.writeString(message)
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConcessionBookingError> {
        override fun createFromParcel(parcel: Parcel): ConcessionBookingError {
            return ConcessionBookingError(parcel)
        }

        override fun newArray(size: Int): Array<ConcessionBookingError?> {
            return arrayOfNulls(size)
        }
    }
}
