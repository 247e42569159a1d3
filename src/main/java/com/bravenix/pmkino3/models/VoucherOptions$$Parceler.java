/*
 * Flattens VoucherOptions into one Bundle written into the Parcel, and rebuilds it from that
 * Bundle. The five scalar fields are always stored. The seat-type list is stored through Postman's
 * CollectionBundler under onlySeatTypesM, but only when it is non-null. On read, the presence of
 * that key decides whether a list is created, so a null list stays null and an empty list comes
 * back empty.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;

public final class VoucherOptions$$Parceler implements Parceler<VoucherOptions> {

  @Override
  public void writeToParcel(VoucherOptions input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putInt("complimentary", input.complimentary);
    bundle.putString("articleId", input.articleId);
    bundle.putBoolean("with3D", input.with3D);
    bundle.putBoolean("withOverlength", input.withOverlength);
    bundle.putFloat("value", input.value);
    if (input.onlySeatTypesM != null) {
      CollectionBundler.writeCollectionToBundle(input.onlySeatTypesM, bundle, String.class, "onlySeatTypesM");
    }
    parcel.writeBundle(bundle);
  }

  @Override
  public VoucherOptions readFromParcel(Parcel parcel) {
    final VoucherOptions output = new VoucherOptions();
    Bundle bundle = parcel.readBundle();
    // Sets the loader used to unparcel the Bundle's contents.
    bundle.setClassLoader(VoucherOptions.class.getClassLoader());
    // The primitive getters give 0 or false for keys that are absent.
    output.complimentary = bundle.getInt("complimentary");
    output.articleId = bundle.getString("articleId");
    output.with3D = bundle.getBoolean("with3D");
    output.withOverlength = bundle.getBoolean("withOverlength");
    output.value = bundle.getFloat("value");
    if (bundle.containsKey("onlySeatTypesM")) {
      // The target list is created here and filled in place by readCollectionFromBundle.
      output.onlySeatTypesM = new ArrayList<String>();
      CollectionBundler.readCollectionFromBundle(output.onlySeatTypesM, bundle, String.class, "onlySeatTypesM");
    }
    return output;
  }

  @Override
  @SuppressWarnings("unchecked")
  public VoucherOptions[] newArray(int size) {
    return new VoucherOptions[size];
  }
}
