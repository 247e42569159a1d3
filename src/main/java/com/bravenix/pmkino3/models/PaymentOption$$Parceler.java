/*
 * Flattens a PaymentOption into a Bundle keyed by field name and writes it to a Parcel.
 * readFromParcel reads that Bundle back, so the keys used in both methods must match.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.List;

public final class PaymentOption$$Parceler implements Parceler<PaymentOption> {
  public void writeToParcel(PaymentOption input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("id", input.id);
    bundle.putString("name", input.name);
    bundle.putString("iconUrl", input.iconUrl);
    List<PaymentOption.Field> fields = input.fields;
    // For a null list the key is left out, so after reading, fields stays null instead of becoming
    // an empty list.
    if(fields != null) {
      CollectionBundler.writeCollectionToBundle(fields, bundle, PaymentOption.Field.class, "fields");
    }

    parcel.writeBundle(bundle);
  }

  public PaymentOption readFromParcel(Parcel parcel) {
    PaymentOption instance = new PaymentOption();
    Bundle bundle = parcel.readBundle();
    // Set before reading so that nested Field values can be resolved through this class loader.
    bundle.setClassLoader(PaymentOption.class.getClassLoader());
    instance.id = bundle.getString("id");
    instance.name = bundle.getString("name");
    instance.iconUrl = bundle.getString("iconUrl");
    if (bundle.containsKey("fields")) {
      instance.fields = new ArrayList<>();
      CollectionBundler.readCollectionFromBundle(instance.fields, bundle, PaymentOption.Field.class, "fields");
    }

    return instance;
  }

  public PaymentOption[] newArray(int size) {
    return new PaymentOption[size];
  }
}
