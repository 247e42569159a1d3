/*
 * Writes a BundleSavedState to a Parcel by wrapping its inner bundle under the key "bundle" in a
 * fresh Bundle, and reads it back the same way. Reading sets the class loader first, so the
 * parcelables inside the nested bundle can be unmarshalled.
 */
package com.bravenix.pmkino3.models.mvp;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class BundleSavedState$$Parceler implements Parceler<BundleSavedState> {
  public void writeToParcel(BundleSavedState input, Parcel output) {
    Bundle toBeSerialized = new Bundle();
    toBeSerialized.putParcelable("bundle", input.bundle);
    output.writeBundle(toBeSerialized);
  }

  public BundleSavedState readFromParcel(Parcel input) {
    BundleSavedState output = new BundleSavedState();
    Bundle deserialized = input.readBundle();
    deserialized.setClassLoader(BundleSavedState.class.getClassLoader());
    output.bundle = (android.os.Bundle) deserialized.getParcelable("bundle");
    return output;
  }

  public BundleSavedState[] newArray(int size) {
    return new BundleSavedState[size];
  }
}
