/*
 * Writes a PerformanceAttr's id and name into a Bundle inside a Parcel and restores them by the
 * same keys.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class PerformanceAttr$$Parceler implements Parceler<PerformanceAttr> {
  public void writeToParcel(PerformanceAttr input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putInt("id", input.id);
    bundle.putString("name", input.name);
    parcel.writeBundle(bundle);
  }

  public PerformanceAttr readFromParcel(Parcel parcel) {
    // A new object is created rather than taken from the of() cache. A missing id reads as 0.
    PerformanceAttr instance = new PerformanceAttr();
    Bundle bundle = parcel.readBundle();
    bundle.setClassLoader(PerformanceAttr.class.getClassLoader());
    instance.id = bundle.getInt("id");
    instance.name = bundle.getString("name");
    return instance;
  }

  public PerformanceAttr[] newArray(int size) {
    return new PerformanceAttr[size];
  }
}
