/*
 * Parcelable model of a cast member, holding an id, name, character and image URL, each bound to a
 * JSON key. writeToParcel writes the four values in a fixed order, and CREATOR reads them back in
 * that same order into the full constructor, so the two must change together.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Schauspieler Info - minimal
 *
 */
@JsonObject
class Actor : Parcelable {
    @JsonField(name = arrayOf("id"))
    var id: Long = 0

    @JsonField(name = arrayOf("name"))
    var name: String? = null

    @JsonField(name = arrayOf("character"))
    var character: String? = null

    @JsonField(name = arrayOf("imageURL"))
    var imageURL: String? = null

    /**
     * The JSON mapper calls this no-argument constructor and then fills the fields one by one;
     * until then id is 0 and the strings are null.
     */
    constructor() {

    }

    constructor(id: Long, name: String?, character: String?, imageURL: String?) {
        this.id = id
        this.name = name
        this.character = character
        this.imageURL = imageURL
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(character)
        parcel.writeString(imageURL)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Actor> = object : Parcelable.Creator<Actor> {
            override fun createFromParcel(parcel: Parcel): Actor {
                return Actor(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Actor?> {
                return arrayOfNulls(size)
            }
        }
    }

}
