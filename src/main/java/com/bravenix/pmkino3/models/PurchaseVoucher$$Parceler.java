/*
 * Packs a PurchaseVoucher into an Android Bundle inside a Parcel and rebuilds it. Values are keyed
 * by name, so the put and get orders need not match, and the details are stored under
 * voucherDetails rather than the JSON name voucher.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

import org.threeten.bp.ZonedDateTime;

public final class PurchaseVoucher$$Parceler implements Parceler<PurchaseVoucher> {
  @Override
  public void writeToParcel(PurchaseVoucher object, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("purchaseTimeUtc", object.purchaseTimeUtc);
    bundle.putString("transactionId", object.transactionId);
    bundle.putParcelable("voucherDetails", object.voucherDetails);
    bundle.putString("purchaseType", object.purchaseType);
    parcel.writeBundle(bundle);
  }

  @Override
  public PurchaseVoucher readFromParcel(Parcel parcel) {
    PurchaseVoucher object = new PurchaseVoucher();
    Bundle bundle = parcel.readBundle();
    // The class loader is set before reading so that the nested VoucherDetails Parcelable can be
    // resolved when the bundle is unpacked.
    bundle.setClassLoader(PurchaseVoucher.class.getClassLoader());
    object.purchaseTimeUtc = (ZonedDateTime) bundle.getSerializable("purchaseTimeUtc");
    object.transactionId = bundle.getString("transactionId");
    object.voucherDetails = (PurchaseVoucher.VoucherDetails) bundle.getParcelable("voucherDetails");
    object.purchaseType = bundle.getString("purchaseType");
    return object;
  }

  @Override
  public PurchaseVoucher[] newArray(int size) {
    return new PurchaseVoucher[size];
  }
}
