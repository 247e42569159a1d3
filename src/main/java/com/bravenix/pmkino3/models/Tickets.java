/*
 * Models a stored ticket purchase: an order with its performance, seats, payment method and cancel
 * deadline, usable as a Purchase and as a Parcelable. Instances come either from JSON through the
 * generated mapper or from Builder, which copies data from a PurchaseTickets or a Reservation and
 * derives display strings from the seat list. Status checks such as bought, expired, cancelable
 * and concession options are computed at call time from method, the performance start and
 * cancelEndUtc. Parceling is done by Postman, and equality covers the scalar and string fields
 * plus method, but not the nested objects.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.chrono.ChronoZonedDateTime;

@JsonObject
public class Tickets implements Purchase, Parcelable {
	/**
	 * Postman builds the creator, which pairs with the Postman call in writeToParcel.
	 */
	public static final Creator<Tickets> CREATOR = Postman.getCreator(Tickets.class);

	@JsonField(name = "userId")
	int userId;
	@JsonField(name = "ticketId")
	String ticketId;
	/** The reservation name; used as bar code payload when there is no ticket id. */
	@JsonField(name = "resName")
	String reservationName;
	/**
	 * Whole seconds since the epoch in UTC; getOrderTime and Builder.orderTime convert to and from
	 * date types.
	 */
	@JsonField(name = "ts")
	long orderTimeEpochSecond;
	@JsonField(name = "typesstring")
	String typesString;
	@JsonField(name = "countstring")
	String countString;
	@JsonField(name = "price")
	double price;
	@JsonField(name = "movieTitle")
	String movieTitle;
	@JsonField(name = "moviePosterUrl")
	String moviePosterUrl;
	@JsonField(name = "movieLength")
	int movieLength;
	@JsonField(name = "counts")
	TicketCounts counts;
	@JsonField(name = "method")
	CartType method;
	@JsonField(name = "performance")
	Performance performance;
	@JsonField(name = "seats")
	List<Seat> seats;
	@JsonField(name = "cancelURL")
	String cancelUrl;
	@JsonField(name = "cancelEndUtc")
	ZonedDateTime cancelEndUtc;
	/**
	 * Defaults to the TICKET string, so JSON without this field keeps that value.
	 */
	@JsonField(name = "purchaseType")
	String purchaseType = PurchaseType.TICKET.toString();


	@Override
	public ZonedDateTime getOrderTime() {
		// Seconds are scaled to milliseconds in long arithmetic; for example, 1700000000 becomes
		// 1700000000000 ms.
		return ZonedDateTime.ofInstant(Instant.ofEpochMilli(1000 * orderTimeEpochSecond), Time.UTC);
	}

	@Override
	public long getOrderTimeEpochSecond() {
		return orderTimeEpochSecond;
	}

	@Override
	public String getId() {
		return ticketId;
	}

	@Override
	public String getReservationName() {
		return reservationName;
	}

	@Override
	public CartType getMethod() {
		return method;
	}

	public void setMethod(final CartType method) {
		this.method = method;
	}

	public int getUserId() {
		return userId;
	}

	public String getMovieTitle() {
		return movieTitle;
	}

	public Optional<String> getMoviePosterUrl() {
		// An empty URL is treated the same as a null one.
		return PMUtil.isNullOrEmpty(moviePosterUrl) ? Optional.empty() :
			Optional.of(moviePosterUrl);
	}

	public int getMovieLength() {
		return movieLength;
	}

	public TicketCounts getCounts() {
		return counts;
	}

	@Override
	public boolean isBought() {
		// Any non-null method other than NOT_PAID counts as bought.
		return method != null && !method.equals(CartType.NOT_PAID);
	}

	@Override
	public Performance getPerformance() {
		return performance;
	}

	public double getPrice() {
		return price;
	}

	public List<Seat> getSeats() {
		return seats;
	}

	public String getTypesString() {
		return typesString;
	}

	public String getCountString() {
		return countString;
	}

	public ZonedDateTime getCancelEndUtc() {
		return cancelEndUtc;
	}

	public void setCancelEndUtc(final ZonedDateTime cancelEndUtc) {
		this.cancelEndUtc = cancelEndUtc;
	}

	@Override
	public Optional<String> getCancelUrl() {
		return (cancelUrl != null && (cancelUrl.startsWith("http://") || cancelUrl.startsWith(
			"https://"))) ? Optional.of(cancelUrl) : Optional.empty();
	}

	public String getBarCodePayload() {
		// Falls back to the reservation name when the ticket id is null or empty, and returns null
		// when both are missing.
		return PMUtil.isNullOrEmpty(ticketId) ? reservationName : ticketId;
	}

	@Override
	public boolean hasTheatre() {
		// A theatre id made only of whitespace counts as no theatre.
		return getPerformance() != null && getPerformance().getTheatreId() != null && !getPerformance().getTheatreId()
			.trim()
			.equalsIgnoreCase("");
	}

	public boolean hasSeatWithConcession() {
		return hasSeatWithFastLane() || hasSeatWithSeatDelivery();
	}

	public boolean hasSeatWithFastLane() {
		// Concession options are reported only for paid tickets, and a null seat list gives false.
		if (validForConcession()) {
			if (seats != null && Stream.of(seats)
				.filter(seat -> seat.getConcessionOption() == ConcessionOption.FASTLANE)
				.toList()
				.size() > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean hasSeatWithSeatDelivery() {
		if (validForConcession()) {
			if (seats != null && Stream.of(seats)
				.filter(seat -> seat.getConcessionOption() == ConcessionOption.SEAT_DELIVERY)
				.toList()
				.size() > 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isExpired() {
		// Without a performance a ticket never expires; otherwise it expires once the current time
		// passes the start.
		return performance != null && Time.zonedDateTimeNow().isAfter(performance.getStart());
	}

	@Override
	public boolean isCancelable() {
		if (isExpired())
			return false;

		// isBefore compares instants, so the system zone of now does not affect the result against
		// cancelEndUtc.
		ChronoZonedDateTime<?> now = ZonedDateTime.now();

		if (method == null)
			return false;
		// An unpaid reservation is cancelable while it has a name, whatever the deadline; the four
		// paid kinds need a future cancelEndUtc; any other method is not cancelable.
		switch (method) {
			case NOT_PAID:
				return getReservationName() != null;
			case PAID_CUSTOMER:
			case PAID_EXTERNAL:
			case PAID_VOUCHER:
			case PAID_VOUCHER_AND_EXTERNAL:
				break;
			default:
				return false;
		}

		return cancelEndUtc != null && now.isBefore(cancelEndUtc);
	}

	@Override
	public boolean showInPurchaseList() {
		return true;
	}

	@Override
	public boolean isKeepAfterExpiration() {
		return true;
	}

	/**
	 * Counts, performance, seats, cancelEndUtc and purchaseType are ignored here, and hashCode
	 * uses the same fields, which keeps the two consistent.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (Tickets.class != o.getClass())
			return false;

		final Tickets tickets = (Tickets)o;

		if (orderTimeEpochSecond != tickets.orderTimeEpochSecond)
			return false;
		if (userId != tickets.userId)
			return false;
		if (movieLength != tickets.movieLength)
			return false;
		// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
		// doubleToLongBits in hashCode.
		if (Double.compare(tickets.price, price) != 0)
			return false;
		if (ticketId != null ? !ticketId.equals(tickets.ticketId) : tickets.ticketId != null)
			return false;
		if (reservationName != null
			? !reservationName.equals(tickets.reservationName)
			: tickets.reservationName != null)
			return false;
		if (typesString != null
			? !typesString.equals(tickets.typesString)
			: tickets.typesString != null)
			return false;
		if (countString != null
			? !countString.equals(tickets.countString)
			: tickets.countString != null)
			return false;
		if (cancelUrl != null ? !cancelUrl.equals(tickets.cancelUrl) : tickets.cancelUrl != null)
			return false;
		if (movieTitle != null
			? !movieTitle.equals(tickets.movieTitle)
			: tickets.movieTitle != null)
			return false;
		if (moviePosterUrl != null
			? !moviePosterUrl.equals(tickets.moviePosterUrl)
			: tickets.moviePosterUrl != null)
			return false;
		return method == tickets.method;
	}

	@Override
	public int hashCode() {
		int result;
		long temp;

		// Folds the high and low halves of the long into one int.
		result = (int)(orderTimeEpochSecond ^ (orderTimeEpochSecond >>> 32));
		result = 31 * result + (ticketId != null ? ticketId.hashCode() : 0);
		result = 31 * result + (reservationName != null ? reservationName.hashCode() : 0);
		result = 31 * result + (typesString != null ? typesString.hashCode() : 0);
		result = 31 * result + (countString != null ? countString.hashCode() : 0);
		result = 31 * result + (cancelUrl != null ? cancelUrl.hashCode() : 0);
		result = 31 * result + userId;
		result = 31 * result + (movieTitle != null ? movieTitle.hashCode() : 0);
		result = 31 * result + (moviePosterUrl != null ? moviePosterUrl.hashCode() : 0);
		result = 31 * result + movieLength;
		temp = Double.doubleToLongBits(price);
		result = 31 * result + (int)(temp ^ (temp >>> 32));
		result = 31 * result + (method != null ? method.hashCode() : 0);
		return result;
	}

	private boolean validForConcession() {
		return method != null && method != CartType.NOT_PAID;
	}

	@Override
	public int compareTo(final Purchase other) {
		return Purchase.BY_ORDER_TIME.compare(this, other);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		Postman.writeToParcel(this, dest);
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static final class Builder {
		/**
		 * Every setter changes this single instance and build returns it without copying, so later
		 * builder calls also change an already built Tickets.
		 */
		private final Tickets body = new Tickets();

		Builder() {
		}

		public Builder orderTime(LocalDateTime orderTime) {
			// The local date-time is read as UTC wall-clock time.
			body.orderTimeEpochSecond = orderTime.toEpochSecond(ZoneOffset.UTC);
			return this;
		}

		public Builder userId(int userId) {
			body.userId = userId;
			return this;
		}

		/**
		 * The float is widened to double; for example, 9.99f becomes 9.989999771118164.
		 */
		public Builder price(float price) {
			body.price = price;
			return this;
		}

		public Builder from(PurchaseTickets p) {
			body.cancelEndUtc = p.getCancelEndUtc();
			body.movieTitle = p.getMovieName();
			body.ticketId = p.getReservationId();
			// Integer division drops the sub-second part; for example, 1999 becomes 1.
			body.orderTimeEpochSecond = p.getReservationTimeUtcAsLong() / 1000L;
			body.price = p.getTotalPrice();
			body.reservationName = p.getReservationName();
			body.movieLength = p.getMovieLength();
			body.moviePosterUrl = p.getMoviePosterUrl().orElse(null);
			body.method = p.getMethod();
			// Only id, type, theatre and start are known here; the remaining performance arguments
			// are left null.
			body.performance = new Performance(p.getPerformanceId(),
				p.getPerformanceType(),
				p.getTheatreId(),
				null,
				p.getPerformanceStartUtc(),
				null,
				null,
				null);
			body.seats = p.getSeats();
			// The seat list must not be null, because both string helpers iterate it.
			body.typesString = createTicketTypesString(p.getSeats());
			body.countString = createTicketCountsString(p.getSeats());
			return this;
		}

		public Builder reservation(Reservation reservation, Cinema cinema, CartType paymentState) {
			body.reservationName = reservation.getReservationNameOptional().orElse(null);
			body.performance = reservation.getPerformance();
			body.counts = reservation.getTicketCounts();
			body.ticketId = reservation.getTicketId();
			body.cancelUrl = reservation.getCancelUrl();
			body.method = paymentState;

			// The reservation must supply a movie, since its title, length and poster are read
			// directly.
			final Movie m = reservation.getMovie();
			body.movieTitle = m.getTitle();
			body.movieLength = m.getLength();
			body.moviePosterUrl = m.getPosterUrl().orElse(null);

			final List<Seat> seats = reservation.getSeats();
			body.seats = seats;
			body.typesString = createTicketTypesString(seats);
			body.countString = createTicketCountsString(seats);
			return this;
		}

		public Tickets build() {
			return body;
		}
	}

	/**
	 * Joins the distinct seat types in first-seen order with " / "; for example, types A, B, A
	 * give "A / B". An empty list gives "", and a null list throws NullPointerException.
	 */
	static String createTicketTypesString(List<Seat> seats) {
		final StringBuilder b = new StringBuilder();
		final List<String> types = new ArrayList<>(3);
		for (final Seat s : seats) {
			final String type = s.getSeatType();
			if (types.contains(type)) {
				continue;
			}
			b.append(types.size() == 0 ? "" : " / ");
			b.append(type);
			types.add(type);
		}
		return b.toString();
	}

	/**
	 * Counts seats per price type and renders entries like "2x X / 1x Y". Entries follow
	 * SimpleArrayMap's internal key order, not seat order.
	 */
	static String createTicketCountsString(List<Seat> seats) {
		// <name, count>
		final SimpleArrayMap<String, Integer> priceTypes = new SimpleArrayMap<>(3);
		for (final Seat s : seats) {
			final String priceType = s.getPriceType();
			// The containsKey guard avoids unboxing a null Integer for a price type that has not
			// been seen yet.
			final int count = priceTypes.containsKey(priceType) ? priceTypes.get(priceType) : 0;
			priceTypes.put(priceType, count + 1);
		}

		final StringBuilder b = new StringBuilder();
		for (int i = 0; i < priceTypes.size(); i++) {
			final String type = priceTypes.keyAt(i);
			final int count = priceTypes.get(type);
			b.append(b.length() == 0 ? "" : " / ");
			// The count is formatted with the default locale, so digits may be rendered in that
			// locale's form.
			b.append(String.format(Locale.getDefault(), "%dx %s", count, type));
		}
		return b.toString();
	}
}
