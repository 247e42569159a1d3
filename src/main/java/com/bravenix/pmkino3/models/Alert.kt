/*
 * Parcelable model of an alert with a type and two version strings, mapped to the JSON keys type,
 * client_version and min_version. In the parcel, the type is written as a presence flag followed
 * by its enum name, so a null type survives the round trip.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Alert : Parcelable {

    @JsonField(name = arrayOf("type"))
    var type: AlertType? = null

    @JsonField(name = arrayOf("client_version"))
    var clientVersion: String? = null

    @JsonField(name = arrayOf("min_version"))
    var minVersion: String? = null

    constructor()
    constructor(type: AlertType?, clientVersion: String?, minVersion: String?) {
        this.type = type
        this.clientVersion = clientVersion
        this.minVersion = minVersion
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.clientVersion)
        dest.writeString(this.minVersion)
    }



    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(source: Parcel): Alert? {
                // The flag is read first. A 0 means no name was written, so the next two strings
                // are the versions. A name not found in AlertType makes valueOf throw.
                val type = if (source.readInt() != 0) AlertType.valueOf(source.readString() as String) else null
                return Alert(type, source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Alert?> {
                return arrayOfNulls(size)
            }
        }
    }


}
