/*
 * Holds sales figures for a date range: a start date, an end date, float revenue amounts in
 * Revenue, and int counts in Counts. The @JsonObject and @JsonField annotations set the JSON names
 * used by the matching mappers. For Parcelable, the outer class and both nested classes hand their
 * work to Postman through CREATOR and writeToParcel. The getters read through to the nested
 * objects.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import org.threeten.bp.LocalDate;

@JsonObject
public class SalesStats implements Parcelable
{
    /**
     * Postman supplies the creator that rebuilds an instance from a Parcel; it must match the
     * format writeToParcel produces.
     */
    public static final Creator<SalesStats> CREATOR = Postman.getCreator(SalesStats.class);

    /**
     * Revenue amounts. It must be Parcelable because the outer parceler stores it in a Bundle as a
     * Parcelable.
     */
    @JsonObject
    static class Revenue implements Parcelable
    {
        public static final Creator<Revenue> CREATOR = Postman.getCreator(Revenue.class);

        @JsonField(name = "concessions")
        float concessions;

        @JsonField(name = "newBookings")
        float newBookings;

        @JsonField(name = "oldBookings")
        float oldBookings;

        @JsonField(name = "tickets")
        float tickets;

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            Postman.writeToParcel(this, parcel);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }
    }

    /**
     * Counts of bookings and sales. Like Revenue, it is stored through the Bundle as a Parcelable.
     */
    @JsonObject
    static class Counts implements Parcelable
    {
        public static final Creator<Counts> CREATOR = Postman.getCreator(Counts.class);

        @JsonField(name = "newBookings")
        int newBookings;

        @JsonField(name = "oldBookings")
        int oldBookings;

        @JsonField(name = "purchases")
        int purchases;

        @JsonField(name = "reservations")
        int reservations;

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            Postman.writeToParcel(this, parcel);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }
    }

    @JsonField(name = "dateFrom")
    LocalDate dateFrom;

    @JsonField(name = "dateTo")
    LocalDate dateTo;

    @JsonField(name = "revenue")
    Revenue revenue;

    @JsonField(name = "counts")
    Counts counts;

    /**
     * Requires revenue to be set. It is null when the JSON had no "revenue" object, and then this
     * throws NullPointerException; the same holds for the other revenue getters.
     */
    public float getConcessionRevenue() {
        return revenue.concessions;
    }

    public float getTicketRevenue() {
        return revenue.tickets;
    }

    public float getOldBookingRevenue() {
        return revenue.oldBookings;
    }

    public float getNewBookingRevenue() {
        return revenue.newBookings;
    }

    /**
     * Returns the JSON "purchases" count. Like the other count getters, it throws
     * NullPointerException when counts is null.
     */
    public int getPaymentCount() {
        return counts.purchases;
    }

    public int getReservationCount() {
        return counts.reservations;
    }

    public int getOldBookingCount() {
        return counts.oldBookings;
    }

    public int getNewBookingCount() {
        return counts.newBookings;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Postman writes the fields, and CREATOR reads them back.
        Postman.writeToParcel(this, parcel);
    }
}
