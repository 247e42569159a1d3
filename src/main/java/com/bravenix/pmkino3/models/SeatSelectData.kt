/*
 * Tracks the progress of a concession scan. getState gives the next step from the fields filled so
 * far, and isValid is true only once that step is SCAN_COMPLETE. The three strings are parcelled
 * in declaration order.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bravenix.pmkino3.views.main.concession.scan.ConcessionScannerMvp

/**
 * State of a concession order: the scanned ticket and, if the cinema wants the seat scanned, the seat's QR code
 * `rowHash-maskedNo`
 */
data class SeatSelectData(
        val ticketId: String? = null,
        val seatRowHashCode: String? = null,
        val seatMaskedNo: String? = null) : Parcelable {

    val seatRow: String?
        get() = seatRowHashCode

    val seatColumn: String?
        get() = seatMaskedNo

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    fun isValid(concessionsSeatScan: Boolean): Boolean {
        return getState(concessionsSeatScan) == ConcessionScannerMvp.State.SCAN_COMPLETE
    }

    /**
     * Null and empty both count as missing. For example, ticketId "T1" with seatMaskedNo null
     * gives SCAN_SEAT when concessionsSeatScan is true and SCAN_COMPLETE when it is false. With no
     * ticketId, the seat fields are never checked.
     */
    fun getState(concessionsSeatScan: Boolean): ConcessionScannerMvp.State {
        return when {
            ticketId.isNullOrEmpty() -> ConcessionScannerMvp.State.SCAN_TICKET
            concessionsSeatScan && (seatRowHashCode.isNullOrEmpty() || seatMaskedNo.isNullOrEmpty()) -> ConcessionScannerMvp.State.SCAN_SEAT
            else -> ConcessionScannerMvp.State.SCAN_COMPLETE
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketId)
        parcel.writeString(seatRowHashCode)
        parcel.writeString(seatMaskedNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatSelectData> {
        override fun createFromParcel(parcel: Parcel): SeatSelectData {
            return SeatSelectData(parcel)
        }

        override fun newArray(size: Int): Array<SeatSelectData?> {
            return arrayOfNulls(size)
        }
    }
}
