/*
 * Flattens a Tickets object into a single Bundle that is written to a Parcel, and rebuilds the
 * object from that Bundle on the way back. Each field is stored under a string key equal to its
 * field name, so writeToParcel and readFromParcel must use the same keys, although the order of
 * the put and get calls does not matter. Seats go through CollectionBundler, and the cart method
 * enum is stored by its constant name.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.CollectionBundler;
import com.workday.postman.parceler.Parceler;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

public final class Tickets$$Parceler implements Parceler<Tickets> {

  public Tickets$$Parceler() {
  }

  /**
   * Null seats and a null method are left out of the bundle entirely, and readFromParcel notices
   * their absent keys. The other object fields are written even when they are null.
   */
  public void writeToParcel(Tickets input, Parcel parcel) {
    Bundle __bundle = new Bundle();
    __bundle.putLong("orderTimeEpochSecond", input.orderTimeEpochSecond);
    __bundle.putSerializable("cancelEndUtc", input.cancelEndUtc);
    __bundle.putString("ticketId", input.ticketId);
    __bundle.putString("reservationName", input.reservationName);
    __bundle.putString("typesString", input.typesString);
    __bundle.putString("countString", input.countString);
    __bundle.putString("cancelUrl", input.cancelUrl);
    __bundle.putInt("userId", input.userId);
    __bundle.putString("movieTitle", input.movieTitle);
    __bundle.putString("moviePosterUrl", input.moviePosterUrl);
    __bundle.putInt("movieLength", input.movieLength);
    __bundle.putParcelable("performance", input.performance);
    __bundle.putDouble("price", input.price);
    __bundle.putParcelable("counts", input.counts);
    List<Seat> seats = input.seats;
    if(seats != null) {
      CollectionBundler.writeCollectionToBundle(seats, __bundle, Seat.class, "seats");
    }

    CartType __converted__method = input.method;
    if(__converted__method != null) {
      // Storing name() ties parcelled data to the constant names: if a CartType constant is
      // renamed, valueOf throws when the old data is read.
      __bundle.putString("method", __converted__method.name());
    }

    __bundle.putString("purchaseType", input.purchaseType);
    parcel.writeBundle(__bundle);
  }

  public Tickets readFromParcel(Parcel parcel) {
    Tickets output = new Tickets();
    Bundle __bundle = parcel.readBundle();
    // Without the app's class loader, the bundle cannot unmarshal the Performance, TicketCounts
    // and ZonedDateTime values it holds.
    __bundle.setClassLoader(Tickets.class.getClassLoader());

    // Keys missing from the bundle fall back to the Bundle defaults: 0 for long, int and double,
    // and null for objects.
    output.orderTimeEpochSecond = __bundle.getLong("orderTimeEpochSecond");
    output.cancelEndUtc = (ZonedDateTime)__bundle.getSerializable("cancelEndUtc");
    output.ticketId = __bundle.getString("ticketId");
    output.reservationName = __bundle.getString("reservationName");
    output.typesString = __bundle.getString("typesString");
    output.countString = __bundle.getString("countString");
    output.cancelUrl = __bundle.getString("cancelUrl");
    output.userId = __bundle.getInt("userId");
    output.movieTitle = __bundle.getString("movieTitle");
    output.moviePosterUrl = __bundle.getString("moviePosterUrl");
    output.movieLength = __bundle.getInt("movieLength");
    output.performance = (Performance)__bundle.getParcelable("performance");
    output.price = __bundle.getDouble("price");
    output.counts = (TicketCounts)__bundle.getParcelable("counts");
    // When no seats key was written, the field keeps whatever value the Tickets constructor gave
    // it.
    if(__bundle.containsKey("seats")) {
      output.seats = new ArrayList<>();
      CollectionBundler.readCollectionFromBundle(output.seats, __bundle, Seat.class, "seats");
    }

    String __value = __bundle.getString("method");
    if(__value != null) {
      output.method = CartType.valueOf(__value);
    }

    output.purchaseType = __bundle.getString("purchaseType");
    return output;
  }

  public Tickets[] newArray(int length) {
    return new Tickets[length];
  }
}
