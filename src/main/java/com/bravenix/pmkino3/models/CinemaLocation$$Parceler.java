/*
 * Copies a CinemaLocation to and from an Android Parcel by packing lat and lng into a Bundle under
 * those key names. readFromParcel expects exactly the Bundle that writeToParcel writes, so both
 * methods must keep the same keys.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class CinemaLocation$$Parceler implements Parceler<CinemaLocation> {
  @Override public CinemaLocation readFromParcel(Parcel parcel) {
    CinemaLocation dto = new CinemaLocation();

    Bundle bundle = parcel.readBundle();
    // The class loader is set on the Bundle before any value is read from it.
    bundle.setClassLoader(CinemaLocation.class.getClassLoader());

    dto.lat = bundle.getDouble("lat");
    dto.lng = bundle.getDouble("lng");

    return dto;
  }

  @Override public void writeToParcel(CinemaLocation dto, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putDouble("lat", dto.lat);
    bundle.putDouble("lng", dto.lng);
    parcel.writeBundle(bundle);
  }

  @Override public CinemaLocation[] newArray(int size) {
    return new CinemaLocation[size];
  }
}
