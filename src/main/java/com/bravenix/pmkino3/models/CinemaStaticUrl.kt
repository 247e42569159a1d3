/*
 * Pairs an optional id and name. LoganSquare reads them from JSON through the annotated
 * constructor properties, and the pair is passed between Android components as a Parcelable.
 * Either value may be null, which writeString and readString carry through unchanged.
 * createFromParcel reads the values back in the id-then-name order they were written.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * The null defaults let the JSON mapper call CinemaStaticUrl() with no arguments and fill the
 * properties afterwards.
 */
@JsonObject
data class CinemaStaticUrl(

        @JsonField(name = arrayOf("id"))
        var id: String? = null,

        @JsonField(name = arrayOf("name"))
        var name: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CinemaStaticUrl> {
        override fun createFromParcel(parcel: Parcel): CinemaStaticUrl {
            return CinemaStaticUrl(
             parcel.readString(),
             parcel.readString())
        }

        override fun newArray(size: Int): Array<CinemaStaticUrl?> {
            return arrayOfNulls(size)
        }
    }
}
