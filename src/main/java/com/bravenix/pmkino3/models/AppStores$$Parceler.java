/*
 * Writes the three AppStores fields to an Android Parcel as a single Bundle and reads them back by
 * the same keys.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class AppStores$$Parceler implements Parceler<AppStores> {
  @Override public AppStores readFromParcel(Parcel parcel) {
    AppStores instance = new AppStores();
    Bundle data = parcel.readBundle();
    // The class loader is set before the Bundle's values are read.
    data.setClassLoader(AppStores.class.getClassLoader());
    instance.linkAndroid = data.getString("linkAndroid");
    instance.linkIos = data.getString("linkIos");
    // getBoolean returns false if the key is absent.
    instance.showApps = data.getBoolean("showApps");
    return instance;
  }

  @Override public void writeToParcel(AppStores instance, Parcel parcel) {
    // The Bundle keys here must match the keys in readFromParcel, or the fields come back null or
    // false.
    Bundle data = new Bundle();
    data.putString("linkAndroid", instance.linkAndroid);
    data.putString("linkIos", instance.linkIos);
    data.putBoolean("showApps", instance.showApps);
    parcel.writeBundle(data);
  }

  @Override public AppStores[] newArray(int size) {
    return new AppStores[size];
  }
}
