/*
 * Holds a ticket's price figures as a Parcelable and sorts its fee into a type. Creator reads the
 * five floats back in constructor order, which must match the order in writeToParcel.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo(val ticketPrice: Float, val total: Float, val amount: Float, val fee: Float, val seatPercentFee: Float) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(ticketPrice)
        parcel.writeFloat(total)
        parcel.writeFloat(amount)
        parcel.writeFloat(fee)
        parcel.writeFloat(seatPercentFee)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a positive fee counts, so zero, a negative value or NaN gives FEE_NO. Example: fee 1.5
     * with seatPercentFee -0.2 gives FEE_NEGATIVE, and with seatPercentFee 0 it gives
     * FEE_POSITIVE.
     */
    val feeType: FeeType get() {
        return if (fee > 0f)
            if (seatPercentFee < 0f) FeeType.FEE_NEGATIVE else FeeType.FEE_POSITIVE
        else
            FeeType.FEE_NO
    }

    class Creator : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            return PriceInfo(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat())
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PriceInfo> = Creator()
    }
}
