/*
 * Holds the seat groups from a prices response and lets them cross Android component boundaries as
 * a Parcelable. writeToParcel and Creator must keep the same fixed layout.
 */
package com.bravenix.pmkino3.models.api

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.SeatType

@JsonObject
data class GetPrices(@JsonField(name=["seatGroups"]) var seatGroups: List<SeatType>? = null) : ApiResponse(), Parcelable {
    /**
     * Throws NullPointerException when seatGroups is null, so call this only on a response that
     * carried the list.
     */
    fun createMap(): Map<String, SeatType> = SeatType.asMap(seatGroups!!)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present list, 0 a null one
        if(seatGroups != null) {
            parcel.writeInt(1)
            parcel.writeInt(seatGroups!!.size)
            for(seatGroup in seatGroups!!) parcel.writeParcelable(seatGroup, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<GetPrices> {
        override fun createFromParcel(parcel: Parcel): GetPrices {
            // Reads back the layout writeToParcel produced: a flag, then the size, then that many
            // SeatType parcelables. A zero flag yields null, not an empty list.
            val seatGroups: ArrayList<SeatType>? = if(parcel.readInt() != 0) {
                val seatGroupsSize = parcel.readInt()
                val newSeatGroups = ArrayList<SeatType>(seatGroupsSize)
                repeat(seatGroupsSize, { newSeatGroups.add(parcel.readParcelable(GetPrices::class.java.classLoader)) })
                newSeatGroups
            } else {
                null
            }
            return GetPrices(seatGroups)
        }

        override fun newArray(size: Int): Array<GetPrices?> = arrayOfNulls<GetPrices>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GetPrices> = Creator()
    }
}
