/*
 * Models attendance figures loaded from JSON: overall purchased and reserved counts plus one Item
 * for each performance. The fields are package-private so that the generated mappers in this
 * package can set them directly.
 */
package com.bravenix.pmkino3.models;

import com.annimon.stream.OptionalInt;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

@JsonObject
public final class AttendanceStats {

	@JsonField(name = "performances")
	List<Item> performances;
	@JsonField(name = "purchasedCount")
	int purchasedCount;
	@JsonField(name = "reservedCount")
	int reservedCount;

	/**
	 * Returns the stored list itself, which is null when the JSON lacked an array, and it may
	 * contain null entries.
	 */
	public List<Item> getPerformances() {
		return performances;
	}

	@JsonObject
	public static final class Item {
		@JsonField(name = "is3D")
		boolean is3d;
		@JsonField(name = "index")
		int movieIndex;
		@JsonField(name = "movieName")
		String movieName;
		@JsonField(name = "purchasedCount")
		int purchasedCount;
		@JsonField(name = "reservedCount")
		int reservedCount;
		@JsonField(name = "theatreName")
		String theatreName;
		/**
		 * Filled from the timeUtc key.
		 */
		@JsonField(name = "timeUtc")
		ZonedDateTime time;
		@JsonField(name = "weekAtTheatre")
		int weekAtTheatre;


		public int getMovieIndex() {
			return movieIndex;
		}

		public String getMovieName() {
			return movieName;
		}

		public String getTheatreName() {
			return theatreName;
		}

		public ZonedDateTime getTime() {
			return time;
		}

		public int reservedCount() {
			return reservedCount;
		}

		public int purchasedCount() {
			return purchasedCount;
		}

		/**
		 * Adds both counts, so a performance with 3 reserved and 5 purchased tickets gives 8.
		 */
		public int totalCount() {
			return reservedCount + purchasedCount;
		}

		// -1 means the week is unknown
		public OptionalInt weekAtTheatre() {
			// A stored 7 gives OptionalInt.of(7), and a stored -1 gives an empty OptionalInt.
			return weekAtTheatre == -1 ? OptionalInt.empty() : OptionalInt.of(weekAtTheatre);
		}

		public boolean is3dPerformance() {
			return is3d;
		}
	}


}
