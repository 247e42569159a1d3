/*
 * Copies every PurchaseTickets field into a Bundle, writes the Bundle to a Parcel, and rebuilds an
 * instance from it, for Postman. Enums travel as their name() strings, cancelEndUtc as a
 * Serializable, performance and counts as Parcelables, and seats through CollectionBundler.
 * readFromParcel must use exactly the keys and value types that writeToParcel uses.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public final class PurchaseTickets$$Parceler implements Parceler<PurchaseTickets> {
  @Override
  public void writeToParcel(PurchaseTickets input, Parcel parcel) {
    Bundle bundle = new Bundle();
    CartType tmpMethod = input.method;
    // A null enum puts no key, so readFromParcel finds null and leaves the field null.
    if (tmpMethod != null) {
      bundle.putString("method", tmpMethod.name());
    }
    bundle.putString("performanceId", input.performanceId);
    bundle.putLong("performanceStartUtc", input.performanceStartUtc);
    bundle.putSerializable("cancelEndUtc", input.cancelEndUtc);
    bundle.putInt("movieLength", input.movieLength);
    bundle.putString("theatreId", input.theatreId);
    bundle.putString("theatreName", input.theatreName);
    PerformanceType tmpPerformanceType = input.performanceType;
    if (tmpPerformanceType != null) {
      bundle.putString("performanceType", tmpPerformanceType.name());
    }
    bundle.putString("movieName", input.movieName);
    bundle.putString("moviePosterUrl", input.moviePosterUrl);
    bundle.putString("reservationId", input.reservationId);
    bundle.putString("reservationName", input.reservationName);
    bundle.putLong("reservationTimeUtc", input.reservationTimeUtc);
    bundle.putDouble("totalPrice", input.totalPrice);
    bundle.putString("transactionId", input.transactionId);
    bundle.putParcelable("performance", input.performance);
    bundle.putParcelable("counts", input.counts);
    List<Seat> tmpSeats = input.seats;
    // Null seats write no "seats" key, and readFromParcel checks containsKey to restore null
    // rather than an empty list.
    if (tmpSeats != null) {
      CollectionBundler.writeCollectionToBundle(tmpSeats, bundle, Seat.class, "seats");
    }
    parcel.writeBundle(bundle);
  }

  @Override
  public PurchaseTickets readFromParcel(Parcel parcel) {
    PurchaseTickets output = new PurchaseTickets();
    Bundle bundle = parcel.readBundle();
    // The class loader must be set before getParcelable and getSerializable, so that Performance,
    // TicketCounts and ZonedDateTime can be resolved when the bundle unpacks.
    bundle.setClassLoader(PurchaseTickets.class.getClassLoader());
    String tmpMethod = bundle.getString("method");
    if (tmpMethod != null) {
      // valueOf throws IllegalArgumentException if the stored name matches no CartType constant;
      // the same holds for PerformanceType below.
      output.method = CartType.valueOf(tmpMethod);
    }
    output.performanceId = bundle.getString("performanceId");
    // getLong and the other primitive getters return 0 if a key is absent, which matches the field
    // defaults.
    output.performanceStartUtc = bundle.getLong("performanceStartUtc");
    // The cast expects the stored value to be a ZonedDateTime or null.
    output.cancelEndUtc = (ZonedDateTime) bundle.getSerializable("cancelEndUtc");
    output.movieLength = bundle.getInt("movieLength");
    output.theatreId = bundle.getString("theatreId");
    output.theatreName = bundle.getString("theatreName");
    String tmpPerformanceType = bundle.getString("performanceType");
    if (tmpPerformanceType != null) {
      output.performanceType = PerformanceType.valueOf(tmpPerformanceType);
    }
    output.movieName = bundle.getString("movieName");
    output.moviePosterUrl = bundle.getString("moviePosterUrl");
    output.reservationId = bundle.getString("reservationId");
    output.reservationName = bundle.getString("reservationName");
    output.reservationTimeUtc = bundle.getLong("reservationTimeUtc");
    output.totalPrice = bundle.getDouble("totalPrice");
    output.transactionId = bundle.getString("transactionId");
    output.performance = (Performance) bundle.getParcelable("performance");
    output.counts = (TicketCounts) bundle.getParcelable("counts");
    if (bundle.containsKey("seats")) {
      // A fresh list is created only when the key exists, then filled in place by
      // CollectionBundler.
      output.seats = new ArrayList<Seat>();
      CollectionBundler.readCollectionFromBundle(output.seats, bundle, Seat.class, "seats");
    }
    return output;
  }

  @Override
  public PurchaseTickets[] newArray(int size) {
    return new PurchaseTickets[size];
  }
}
