/*
 * Flattens a Seat into a single Bundle written to an Android Parcel, and rebuilds a Seat from it
 * field by field. Keys are the Java field names, which differ from the JSON keys for several
 * fields. searchFlag, which the JSON mapping never carries, is kept here. readFromParcel assigns
 * fields directly and does not run postDeserialize, so a restored seat holds exactly the values
 * that were written.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class Seat$$Parceler implements Parceler<Seat> {
    @Override
    public void writeToParcel(Seat object, Parcel parcel) {
        // One Bundle holds every value by key, so the order of the puts doesn't have to match the
        // order of the gets on read.
        Bundle bundle = new Bundle();
        bundle.putString("name", object.name);
        bundle.putInt("row", object.row);
        bundle.putInt("col", object.col);
        bundle.putInt("dispRow", object.dispRow);
        bundle.putInt("dispCol", object.dispCol);
        bundle.putString("rowName", object.rowName);
        bundle.putString("colName", object.colName);
        bundle.putString("id", object.id);
        // Enums are stored by constant name. A null enum leaves its key absent, which the reader
        // turns back into null.
        if (object.concessionOption != null) {
            bundle.putString("concessionOption", object.concessionOption.name());
        }
        bundle.putString("seatTypeID", object.seatTypeID);
        bundle.putString("_seatTypeID", object._seatTypeID);
        bundle.putString("seatType", object.seatType);
        bundle.putString("priceTypeID", object.priceTypeID);
        bundle.putBoolean("buyOnly", object.buyOnly);
        bundle.putBoolean("suggested", object.suggested);
        bundle.putBoolean("occupied", object.occupied);
        bundle.putString("priceType", object.priceType);
        if (object.loveStatus != null) {
            bundle.putString("loveStatus", object.loveStatus.name());
        }
        bundle.putString("occupiedString", object.occupiedString);
        bundle.putString("ticketId", object.ticketId);
        bundle.putBoolean("searchFlag", object.searchFlag);
        parcel.writeBundle(bundle);
    }

    @Override
    public Seat readFromParcel(Parcel parcel) {
        Seat seat = new Seat();
        Bundle bundle = parcel.readBundle();
        // The class loader is set before any get, so the Bundle unmarshals its contents with the
        // app's classes.
        bundle.setClassLoader(Seat.class.getClassLoader());
        seat.name = bundle.getString("name");
        // Missing int and boolean keys read back as 0 and false.
        seat.row = bundle.getInt("row");
        seat.col = bundle.getInt("col");
        seat.dispRow = bundle.getInt("dispRow");
        seat.dispCol = bundle.getInt("dispCol");
        seat.rowName = bundle.getString("rowName");
        seat.colName = bundle.getString("colName");
        seat.id = bundle.getString("id");
        String concessionOptionName = bundle.getString("concessionOption");
        if (concessionOptionName != null) {
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant
            // of ConcessionOption.
            seat.concessionOption = ConcessionOption.valueOf(concessionOptionName);
        }
        seat.seatTypeID = bundle.getString("seatTypeID");
        seat._seatTypeID = bundle.getString("_seatTypeID");
        seat.seatType = bundle.getString("seatType");
        seat.priceTypeID = bundle.getString("priceTypeID");
        seat.buyOnly = bundle.getBoolean("buyOnly");
        seat.suggested = bundle.getBoolean("suggested");
        seat.occupied = bundle.getBoolean("occupied");
        seat.priceType = bundle.getString("priceType");
        String loveStatusName = bundle.getString("loveStatus");
        if (loveStatusName != null) {
            // SeatLoveStatus is restored the same way, by name, with a missing key leaving
            // loveStatus null.
            seat.loveStatus = SeatLoveStatus.valueOf(loveStatusName);
        }
        seat.occupiedString = bundle.getString("occupiedString");
        seat.ticketId = bundle.getString("ticketId");
        seat.searchFlag = bundle.getBoolean("searchFlag");
        return seat;
    }

    @Override
    public Seat[] newArray(int size) {
        // Builds typed arrays for a Parcelable.Creator; the slots start out null.
        return new Seat[size];
    }
}
