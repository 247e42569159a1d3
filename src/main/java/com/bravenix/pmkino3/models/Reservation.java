/*
 * Holds one seat reservation. Movie, performance, ticket counts and seat types are fixed at
 * construction, while seats, name, deadline, price, bought flag, ticket id and cancel URL can be
 * set later. The constructor and setSeats copy the incoming collections, and copyAll builds a
 * second reservation. The Parcelable code writes and reads every field in one fixed order.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.ZonedDateTime;

/**
 * Seats of a performance reserved for the user: what was booked, under which name, until when and at what price.
 */
public class Reservation implements Parcelable {

	private final Movie movie;
	private final Performance performance;
	private List<Seat> seats;
	private final TicketCounts ticketCounts;
	private final HashMap<String, SeatType> seatTypes;
	private String reservationName;
	private ZonedDateTime reservationDeadline;
	private PriceInfo priceInfo;
	private boolean bought;
	private String ticketId;
	private String cancelUrl;

	/**
	 * The five price figures go straight into a new PriceInfo. Seats and seatTypes are copied, so
	 * later changes to the caller's collections do not reach this reservation, and passing null
	 * for either throws a NullPointerException. Name, ticket id and cancel URL start null, and
	 * bought starts false.
	 */
	public Reservation(Movie movie, Performance performance, List<Seat> seats, TicketCounts ticketCounts,
					   Map<String, SeatType> seatTypes, ZonedDateTime reservationDeadline, float totalPrice,
					   float total, float amount, float fee, float seatPercentFee) {
		this.movie = movie;
		this.performance = performance;
		this.seats = new ArrayList<>(seats);
		this.ticketCounts = ticketCounts;
		this.seatTypes = new HashMap<>(seatTypes);
		this.reservationDeadline = reservationDeadline;
		this.priceInfo = new PriceInfo(totalPrice, total, amount, fee, seatPercentFee);
	}

	public Movie getMovie() {
		return movie;
	}

	public Performance getPerformance() {
		return performance;
	}

	/**
	 * Returns the held list itself, so changes made through it change this reservation;
	 * getSeatTypes does the same for the map.
	 */
	public List<Seat> getSeats() {
		return seats;
	}

	public void setSeats(List<Seat> seats) {
		this.seats = new ArrayList<>(seats);
	}

	public TicketCounts getTicketCounts() {
		return ticketCounts;
	}

	public Map<String, SeatType> getSeatTypes() {
		return seatTypes;
	}

	public String getReservationName() {
		return reservationName;
	}

	public Optional<String> getReservationNameOptional() {
		return Optional.ofNullable(reservationName);
	}

	public void setReservationName(String reservationName) {
		this.reservationName = reservationName;
	}

	public ZonedDateTime getReservationDeadline() {
		return reservationDeadline;
	}

	public void setReservationDeadline(ZonedDateTime reservationDeadline) {
		this.reservationDeadline = reservationDeadline;
	}

	public PriceInfo getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(PriceInfo priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setBought(boolean bought) {
		this.bought = bought;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getCancelUrl() {
		return cancelUrl;
	}

	public void setCancelUrl(String cancelUrl) {
		this.cancelUrl = cancelUrl;
	}

	/** @return a copy with its own seat list and seat types */
	public Reservation copyAll() {
		// The zero prices only satisfy the constructor and are overwritten next. The copy shares
		// this reservation's PriceInfo, movie, performance and ticket counts objects, so a change
		// inside any of them shows in both.
		Reservation copy = new Reservation(movie, performance, seats, ticketCounts, seatTypes, reservationDeadline,
				0, 0, 0, 0, 0);
		copy.priceInfo = priceInfo;
		copy.reservationName = reservationName;
		copy.bought = bought;
		copy.ticketId = ticketId;
		copy.cancelUrl = cancelUrl;
		return copy;
	}

	// region Parcelable implementation

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// These writes must match the reads in Reservation(Parcel) in exactly the same order;
		// adding, removing or moving a field on one side shifts every later read.
		dest.writeParcelable(movie, flags);
		dest.writeParcelable(performance, flags);
		dest.writeTypedList(seats);
		dest.writeParcelable(ticketCounts, flags);
		// The map and the deadline travel through Java serialization, so SeatType values must be
		// serializable or writing fails at runtime.
		dest.writeSerializable(seatTypes);
		dest.writeString(reservationName);
		dest.writeSerializable(reservationDeadline);
		dest.writeParcelable(priceInfo, flags);
		dest.writeInt(bought ? 1 : 0);
		dest.writeString(ticketId);
		dest.writeString(cancelUrl);
	}

	@SuppressWarnings("unchecked")
	private Reservation(Parcel in) {
		ClassLoader loader = Reservation.class.getClassLoader();
		movie = in.readParcelable(loader);
		performance = in.readParcelable(loader);
		// Seats are rebuilt with Seat.CREATOR, the counterpart of writeTypedList.
		seats = in.createTypedArrayList(Seat.CREATOR);
		ticketCounts = in.readParcelable(loader);
		seatTypes = (HashMap<String, SeatType>) in.readSerializable();
		reservationName = in.readString();
		reservationDeadline = (ZonedDateTime) in.readSerializable();
		priceInfo = in.readParcelable(loader);
		bought = in.readInt() != 0;
		ticketId = in.readString();
		cancelUrl = in.readString();
	}

	public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
		@Override
		public Reservation createFromParcel(Parcel source) {
			return new Reservation(source);
		}

		@Override
		public Reservation[] newArray(int size) {
			return new Reservation[size];
		}
	};

	// endregion
}
