/*
 * Copies a RatingSummary into a Bundle inside a Parcel and back, storing the provider by its
 * constant name; average and count read as 0 if they are absent.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class RatingSummary$$Parceler implements Parceler<RatingSummary> {
  @Override
  public void writeToParcel(RatingSummary object, Parcel parcel) {
    Bundle bundle = new Bundle();
    // A null provider is left out of the bundle, so readFromParcel skips valueOf and keeps id
    // null.
    if (object.id != null) {
      bundle.putString("id", object.id.name());
    }
    bundle.putFloat("average", object.average);
    bundle.putInt("count", object.count);
    parcel.writeBundle(bundle);
  }

  @Override
  public RatingSummary readFromParcel(Parcel parcel) {
    RatingSummary object = new RatingSummary();
    Bundle bundle = parcel.readBundle();
    bundle.setClassLoader(RatingSummary.class.getClassLoader());
    String idName = bundle.getString("id");
    if (idName != null) {
      object.id = RatingProvider.valueOf(idName);
    }
    object.average = bundle.getFloat("average");
    object.count = bundle.getInt("count");
    return object;
  }

  @Override
  public RatingSummary[] newArray(int size) {
    return new RatingSummary[size];
  }
}
