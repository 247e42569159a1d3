/*
 * Stores voucher details in a Bundle inside a Parcel and restores them. The enum type travels as
 * its constant name, and the options travel as a nested Parcelable under the key options.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class PurchaseVoucher$VoucherDetails$$Parceler implements Parceler<PurchaseVoucher.VoucherDetails> {
  @Override
  public void writeToParcel(PurchaseVoucher.VoucherDetails object, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putString("designId", object.designId);
    bundle.putString("id", object.id);
    // A null type leaves the key out, and it then reads back as null.
    if (object.type != null) {
      bundle.putString("type", object.type.name());
    }
    bundle.putParcelable("options", object.options);
    parcel.writeBundle(bundle);
  }

  @Override
  public PurchaseVoucher.VoucherDetails readFromParcel(Parcel parcel) {
    PurchaseVoucher.VoucherDetails object = new PurchaseVoucher.VoucherDetails();
    Bundle bundle = parcel.readBundle();
    bundle.setClassLoader(PurchaseVoucher.VoucherDetails.class.getClassLoader());
    object.designId = bundle.getString("designId");
    object.id = bundle.getString("id");
    String typeName = bundle.getString("type");
    if (typeName != null) {
      // valueOf throws IllegalArgumentException if the stored name matches no VoucherType
      // constant, so renaming a constant breaks reading parcels written under the old name.
      object.type = VoucherType.valueOf(typeName);
    }
    object.options = bundle.getParcelable("options");
    return object;
  }

  @Override
  public PurchaseVoucher.VoucherDetails[] newArray(int size) {
    return new PurchaseVoucher.VoucherDetails[size];
  }
}
