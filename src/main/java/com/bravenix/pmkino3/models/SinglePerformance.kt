/*
 * Holds one performance's film id plus optional info and prices. The fields are filled from JSON
 * through LoganSquare annotations and passed between Android components as a Parcelable.
 * writeToParcel writes the film id, then for each nullable part a presence flag followed by its
 * contents. CREATOR reads them back in exactly that order, so both sides must change together.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.api.GetInfo
import com.bravenix.pmkino3.models.api.GetPrices

@JsonObject
class SinglePerformance(@JsonField(name = ["filmID"]) var movieId: Long = 0,
                        @JsonField(name = ["parameters"]) var parameters: GetInfo? = null,
                        @JsonField(name = ["prices"]) var prices: GetPrices? = null)
    : Performance(id = "", theatreId = ""), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(movieId)
        // The flag tells createFromParcel whether an object follows. For example, null parameters
        // and set prices give: long, 0, 1, then the prices data.
        if (parameters != null) {
            parcel.writeInt(1)
            parameters!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (prices != null) {
            parcel.writeInt(1)
            prices!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    @SuppressWarnings("unused")
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SinglePerformance> = object : Parcelable.Creator<SinglePerformance> {
            override fun createFromParcel(parcel: Parcel) = SinglePerformance(
                    parcel.readLong(),
                    if (parcel.readInt() != 0) GetInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) GetPrices.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int) = arrayOfNulls<SinglePerformance?>(size)
        }
    }
}
