/*
 * Copies the three string properties of a PaymentOption.Field into a Bundle written to a Parcel,
 * and reads them back by the same keys. A missing key reads as null.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class PaymentOption$Field$$Parceler implements Parceler<PaymentOption.Field> {
  public void writeToParcel(PaymentOption.Field input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("id", input.id);
    bundle.putString("name", input.name);
    bundle.putString("type", input.type);

    parcel.writeBundle(bundle);
  }

  public PaymentOption.Field readFromParcel(Parcel parcel) {
    PaymentOption.Field instance = new PaymentOption.Field();
    Bundle bundle = parcel.readBundle();
    // Set before the Bundle's contents are read, so this class's loader is used to resolve them.
    bundle.setClassLoader(PaymentOption.Field.class.getClassLoader());
    instance.id = bundle.getString("id");
    instance.name = bundle.getString("name");
    instance.type = bundle.getString("type");

    return instance;
  }

  public PaymentOption.Field[] newArray(int size) {
    return new PaymentOption.Field[size];
  }
}
