/*
 * Parcelable cart holding a mutable list of CartItem entries and an optional CartType. The parcel
 * layout is the item count, then each item as a Parcelable, then a presence flag and the type's
 * enum name. CREATOR reads these back in the same order.
 */
package com.bravenix.pmkino3.models

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.api.CartItem

@JsonObject
class Cart : Parcelable {

    val items: MutableList<CartItem>

    val type: CartType?

    constructor() {
        this.items = mutableListOf()
        this.type = null
    }

    constructor(items: MutableList<CartItem>, type: CartType?) {
        this.items = items
        this.type = type
    }

    /**
     * This appends to the list passed in at construction, so a caller that supplied its own list
     * sees the change.
     */
    fun addItem(item: CartItem): Boolean {
        return items.add(item)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
        if (type != null) {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {



        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = object : Parcelable.Creator<Cart> {
            override fun createFromParcel(source: Parcel): Cart? {
                val size = source.readInt()
                val items = ArrayList<CartItem>(size)
                for (i in 0 until size) {
                    // Each item is rebuilt using Cart's class loader. For example, a cart with two
                    // items and no type is read back as count 2, two items, then flag 0.
                    items.add(source.readParcelable(Cart::class.java!!.getClassLoader()))
                }

                return Cart(items, if (source.readInt() != 0) CartType.valueOf(source.readString() as String) else null)
            }

            override fun newArray(size: Int): Array<Cart?> {
                return arrayOfNulls(size)
            }
        }
    }

}
