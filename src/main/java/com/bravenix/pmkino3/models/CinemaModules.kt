/*
 * Holds seven on/off flags. LoganSquare fills them from JSON through the annotated fields, and the
 * class travels between Android components as a Parcelable. writeToParcel writes each flag as an
 * int in a fixed order. CREATOR.createFromParcel reads the ints back in that same order and passes
 * them positionally to the all-arguments constructor, so the two sequences must always change
 * together.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CinemaModules() : Parcelable {

    @JvmField
    @JsonField(name = arrayOf("concessionsSeatScan"))
    var concessionsSeatScan: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("concessions"))
    var concessions: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("customerCard"))
    var customerCard: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("customerCardShop"))
    var customerCardShop: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("extensiveStats"))
    var extensiveStats: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("push"))
    var push: Boolean = false

    @JvmField
    @JsonField(name = arrayOf("voucherShop"))
    var voucherShop: Boolean = false

    /**
     * Parameter order matches the order of writeToParcel, which createFromParcel depends on
     * because it passes its reads by position.
     */
    constructor(
            concessionsSeatScan: Boolean,
            concessions: Boolean,
            customerCard: Boolean,
            customerCardShop: Boolean,
            extensiveStats: Boolean,
            push: Boolean,
            voucherShop: Boolean) : this() {

        this.concessionsSeatScan = concessionsSeatScan
        this.concessions = concessions
        this.customerCard = customerCard
        this.customerCardShop = customerCardShop
        this.extensiveStats = extensiveStats
        this.push = push
        this.voucherShop = voucherShop

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag becomes 1 or 0. For example, concessionsSeatScan true and everything else
        // false writes 1 followed by six 0s.
        parcel.writeInt(if (concessionsSeatScan) 1 else 0)
        parcel.writeInt(if (concessions) 1 else 0)
        parcel.writeInt(if (customerCard) 1 else 0)
        parcel.writeInt(if (customerCardShop) 1 else 0)
        parcel.writeInt(if (extensiveStats) 1 else 0)
        parcel.writeInt(if (push) 1 else 0)
        parcel.writeInt(if (voucherShop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CinemaModules> {
        override fun createFromParcel(parcel: Parcel): CinemaModules {
            // Each readInt consumes the next int, so the seven reads map to the parameters in the
            // order writeToParcel wrote them; 0 gives false and any other value true.
            return CinemaModules(
             parcel.readInt() != 0,
             parcel.readInt() != 0,
             parcel.readInt() != 0,
             parcel.readInt() != 0,
             parcel.readInt() != 0,
             parcel.readInt() != 0,
             parcel.readInt() != 0)
        }

        /**
         * Used when a whole array of these is unparcelled; the slots stay null until the framework
         * fills them.
         */
        override fun newArray(size: Int): Array<CinemaModules?> {
            return arrayOfNulls(size)
        }
    }
}
