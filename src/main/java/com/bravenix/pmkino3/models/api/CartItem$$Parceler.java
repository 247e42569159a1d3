/*
 * Packs a CartItem into an Android Bundle that is written to a Parcel, and rebuilds the item from
 * one. writeToParcel and readFromParcel must use the same keys.
 */
package com.bravenix.pmkino3.models.api;

import android.os.Bundle;
import android.os.Parcel;

import com.bravenix.pmkino3.models.CartItemType;
import com.workday.postman.parceler.Parceler;

public final class CartItem$$Parceler implements Parceler<CartItem> {
  @Override
  public void writeToParcel(CartItem input, Parcel parcel) {
    Bundle bundle = new Bundle();
    if (input.type != null) {
      // The enum is stored by name. A null type leaves the key absent, so reading keeps type null.
      bundle.putString("type", input.type.name());
    }
    bundle.putInt("amount", input.amount);
    bundle.putInt("fees", input.fees);
    bundle.putString("reservationName", input.reservationName);
    bundle.putString("performanceId", input.performanceId);
    bundle.putString("cardID", input.cardID);
    parcel.writeBundle(bundle);
  }

  @Override
  public CartItem readFromParcel(Parcel parcel) {
    CartItem output = new CartItem();
    Bundle bundle = parcel.readBundle();
    // Set before the first get, since a Bundle read from a Parcel unpacks its contents on first
    // access.
    bundle.setClassLoader(CartItem.class.getClassLoader());
    String first = bundle.getString("type");
    if (first != null) {
      // valueOf throws IllegalArgumentException if the stored name matches no CartItemType
      // constant.
      output.type = CartItemType.valueOf(first);
    }
    // A missing int key reads back as 0.
    output.amount = bundle.getInt("amount");
    output.fees = bundle.getInt("fees");
    output.reservationName = bundle.getString("reservationName");
    output.performanceId = bundle.getString("performanceId");
    output.cardID = bundle.getString("cardID");
    return output;
  }

  @Override
  public CartItem[] newArray(int size) {
    return new CartItem[size];
  }
}
