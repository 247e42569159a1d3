/*
 * Writes a PaymentDeadline into a parcel as a Bundle holding its ZonedDateTime under "deadline".
 * Reading fills a new instance from that same key, so both sides must use the same key name.
 */
package com.bravenix.pmkino3.views.payment;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

import org.threeten.bp.ZonedDateTime;

public final class PaymentDeadline$$Parceler implements Parceler<PaymentDeadline> {
  public void writeToParcel(PaymentDeadline input, Parcel parcel) {
    Bundle bundle = new Bundle();
    // This relies on ZonedDateTime being Serializable, which holds for the threetenbp type.
    bundle.putSerializable("deadline" , input.deadline );
    parcel.writeBundle(bundle);
  }

  public PaymentDeadline readFromParcel(Parcel parcel) {
    PaymentDeadline instance = new PaymentDeadline();
    Bundle bundle = parcel.readBundle();
    // The class loader is set so the serialized ZonedDateTime's class can be found when the bundle
    // is read.
    bundle.setClassLoader(PaymentDeadline.class.getClassLoader());
    instance.deadline = (ZonedDateTime)bundle.getSerializable("deadline");
    return instance;
  }

  public PaymentDeadline[] newArray(int size) {
    return new PaymentDeadline[size];
 }
}
