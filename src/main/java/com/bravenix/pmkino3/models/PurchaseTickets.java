/*
 * Holds one ticket purchase or reservation: the movie, theatre, performance, reservation, total
 * price, ticket counts and seats. Its fields are package-private, so the JSON mapper and the
 * Parceler in this package set them directly. The getters expose them, turning the
 * epoch-millisecond times into ZonedDateTime values in the Time.UTC zone and turning an empty
 * poster URL into an empty Optional. Parcelable work is handed to Postman.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

@JsonObject
public class PurchaseTickets implements Parcelable {

	public static final Creator<PurchaseTickets> CREATOR = Postman.getCreator(PurchaseTickets.class);

	@JsonField(name = "method")
	CartType method;

	@JsonField(name = "performanceID")
	String performanceId;

	/**
	 * Epoch milliseconds, as getPerformanceStartUtc reads them; 0 when JSON lacks the key.
	 */
	@JsonField(name = "performanceStartUtc")
	long performanceStartUtc;

	@JsonField(name = "cancelEndUtc")
	ZonedDateTime cancelEndUtc;

	@JsonField(name = "movieLength")
	int movieLength;

	@JsonField(name = "theatreID")
	String theatreId;

	@JsonField(name = "theatreName")
	String theatreName;

	@JsonField(name = "performanceType")
	PerformanceType performanceType;

	@JsonField(name = "movieName")
	String movieName;

	@JsonField(name = "moviePosterUrl")
	String moviePosterUrl;

	@JsonField(name = "reservationID")
	String reservationId;

	@JsonField(name = "reservationName")
	String reservationName;

	/**
	 * Epoch milliseconds, like performanceStartUtc.
	 */
	@JsonField(name = "reservationTimeUtc")
	long reservationTimeUtc;

	@JsonField(name = "totalPrice")
	double totalPrice;

	@JsonField(name = "transactionId")
	String transactionId;

	@JsonField(name = "performance")
	Performance performance;

	@JsonField(name = "counts")
	TicketCounts counts;

	@JsonField(name = "seats")
	List<Seat> seats;

	public ZonedDateTime getReservationTimeUtc() {
		// Builds a new ZonedDateTime on each call. For example, a stored 90000 is 90 seconds after
		// the epoch, shown in the Time.UTC zone.
		return ZonedDateTime.ofInstant(Instant.ofEpochMilli(reservationTimeUtc), Time.UTC);
	}

	/**
	 * Returns the raw millisecond value, for callers that compare or store numbers.
	 */
	public long getReservationTimeUtcAsLong() {
		return reservationTimeUtc;
	}

	public ZonedDateTime getPerformanceStartUtc() {
		return ZonedDateTime.ofInstant(Instant.ofEpochMilli(performanceStartUtc), Time.UTC);
	}

	public Optional<String> getMoviePosterUrl() {
		// Only this getter filters the value, because the JSON mapper and the Parceler read the
		// field directly, so an empty URL still round-trips through them.
		if (PMUtil.isNullOrEmpty(moviePosterUrl)) {
			return Optional.empty();
		}
		return Optional.of(moviePosterUrl);
	}

	public CartType getMethod() {
		return method;
	}

	public String getPerformanceId() {
		return performanceId;
	}

	/**
	 * Unlike the two millisecond times, this is stored as a ZonedDateTime, and it is null when
	 * JSON had no cancelEndUtc.
	 */
	public ZonedDateTime getCancelEndUtc() {
		return cancelEndUtc;
	}

	public String getMovieName() {
		return movieName;
	}

	public String getReservationId() {
		return reservationId;
	}

	public String getReservationName() {
		return reservationName;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public Performance getPerformance() {
		return performance;
	}

	public int getMovieLength() {
		return movieLength;
	}

	public String getTheatreId() {
		return theatreId;
	}

	public String getTheatreName() {
		return theatreName;
	}

	public PerformanceType getPerformanceType() {
		return performanceType;
	}

	public TicketCounts getCounts() {
		return counts;
	}

	public List<Seat> getSeats() {
		// Returns the stored list itself, so changes made by callers alter this object. It is null
		// when JSON had no seats array.
		return seats;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Postman.writeToParcel(this, dest);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
