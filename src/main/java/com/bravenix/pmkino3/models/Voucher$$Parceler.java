/*
 * Flattens a Voucher into one Bundle written into the Parcel, and rebuilds it from that Bundle,
 * carrying all five fields including voucherId. The enum type travels as its constant name and is
 * left out when null, so a voucher with no type reads back with type null. The Bundle keys use
 * articleId, unlike the JSON key articleID.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class Voucher$$Parceler implements Parceler<Voucher> {

  @Override
  public void writeToParcel(Voucher input, Parcel parcel) {
    Bundle bundle = new Bundle();
    if (input.type != null) {
      bundle.putString("type", input.type.name());
    }
    bundle.putFloat("amount", input.amount);
    bundle.putInt("complimentary", input.complimentary);
    bundle.putString("articleId", input.articleId);
    bundle.putString("voucherId", input.voucherId);
    parcel.writeBundle(bundle);
  }

  @Override
  public Voucher readFromParcel(Parcel parcel) {
    final Voucher output = new Voucher();
    Bundle bundle = parcel.readBundle();
    // Sets the loader used to unparcel the Bundle's contents.
    bundle.setClassLoader(Voucher.class.getClassLoader());
    String typeString = bundle.getString("type");
    if (typeString != null) {
      // valueOf needs the exact constant name, which writeToParcel stored through name().
      output.type = VoucherType.valueOf(typeString);
    }
    // getFloat and getInt give 0 for keys that are absent.
    output.amount = bundle.getFloat("amount");
    output.complimentary = bundle.getInt("complimentary");
    output.articleId = bundle.getString("articleId");
    output.voucherId = bundle.getString("voucherId");
    return output;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Voucher[] newArray(int size) {
    return new Voucher[size];
  }
}
