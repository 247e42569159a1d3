/*
 * Flattens a GetInfo into an Android Bundle, writes that Bundle into a Parcel, and rebuilds a
 * GetInfo from the same Bundle layout. Each field, including the inherited httpStatus, is stored
 * under its Java field name, so the keys used for writing and reading must stay identical. The
 * three dates are stored as Serializable values.
 */
package com.bravenix.pmkino3.models.api;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

import org.threeten.bp.ZonedDateTime;

public final class GetInfo$$Parceler implements Parceler<GetInfo> {
  @Override
  public void writeToParcel(GetInfo input, Parcel parcel) {
    Bundle bundle = new Bundle();
    bundle.putInt("httpStatus", input.httpStatus);
    bundle.putFloat("seatFee", input.seatFee);
    bundle.putFloat("seatPercentFee", input.seatPercentFee);
    bundle.putFloat("orderFee", input.orderFee);
    bundle.putInt("buyDeadline", input.buyDeadline);
    bundle.putInt("resDeadline", input.resDeadline);
    bundle.putString("guestAccess", input.guestAccess);
    bundle.putInt("ticketResLimit", input.ticketResLimit);
    bundle.putInt("ticketBuyLimit", input.ticketBuyLimit);
    // Keys follow the field names, so the reservation start is stored as "resStartTime", not as
    // its JSON name "resStartUtc".
    bundle.putSerializable("resStartTime", input.resStartTime);
    bundle.putSerializable("buyStartTime", input.buyStartTime);
    bundle.putSerializable("cancelEndUtc", input.cancelEndUtc);
    parcel.writeBundle(bundle);
  }

  @Override
  public GetInfo readFromParcel(Parcel parcel) {
    GetInfo instance = new GetInfo();

    Bundle bundle = parcel.readBundle();
    // This is set before any get, so the Serializable dates are rebuilt with the class loader that
    // loaded GetInfo.
    bundle.setClassLoader(GetInfo.class.getClassLoader());

    // A missing key reads back as 0 for numbers and null for the string and dates, the same as a
    // fresh GetInfo.
    instance.httpStatus = bundle.getInt("httpStatus");
    instance.seatFee = bundle.getFloat("seatFee");
    instance.seatPercentFee = bundle.getFloat("seatPercentFee");
    instance.orderFee = bundle.getFloat("orderFee");
    instance.buyDeadline = bundle.getInt("buyDeadline");
    instance.resDeadline = bundle.getInt("resDeadline");
    instance.guestAccess = bundle.getString("guestAccess");
    instance.ticketResLimit = bundle.getInt("ticketResLimit");
    instance.ticketBuyLimit = bundle.getInt("ticketBuyLimit");
    instance.resStartTime = (ZonedDateTime) bundle.getSerializable("resStartTime");
    instance.buyStartTime = (ZonedDateTime) bundle.getSerializable("buyStartTime");
    instance.cancelEndUtc = (ZonedDateTime) bundle.getSerializable("cancelEndUtc");
    return instance;
  }

  @Override
  public GetInfo[] newArray(int size) {
    // Gives an array of nulls of the requested size, as the Parcelable contract expects.
    return new GetInfo[size];
  }
}
