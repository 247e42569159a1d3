/*
 * Flattens a PriceGroup into a Bundle written to a Parcel and rebuilds it from that Bundle, for
 * Postman. writeToParcel and readFromParcel must use identical keys and value types.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class PriceGroup$$Parceler implements Parceler<PriceGroup> {
  @Override
  public void writeToParcel(PriceGroup input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("id", input.id);
    bundle.putString("name", input.name);
    bundle.putFloat("price", input.price);
    bundle.putBoolean("canBeReserved", input.canBeReserved);
    bundle.putBoolean("canBePurchased", input.canBePurchased);
    parcel.writeBundle(bundle);
  }

  @Override
  public PriceGroup readFromParcel(Parcel parcel) {
    PriceGroup output = new PriceGroup();
    Bundle bundle = parcel.readBundle();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(PriceGroup.class.getClassLoader());
    output.id = bundle.getString("id");
    output.name = bundle.getString("name");
    output.price = bundle.getFloat("price");
    // If a key were missing, getBoolean would return false, not the field initializer's true.
    output.canBeReserved = bundle.getBoolean("canBeReserved");
    output.canBePurchased = bundle.getBoolean("canBePurchased");
    return output;
  }

  @Override
  public PriceGroup[] newArray(int size) {
    return new PriceGroup[size];
  }
}
