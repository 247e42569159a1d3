package com.bravenix.pmkino3.models;

import com.annimon.stream.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builder for producing {@code String} representations of adjacent {@code Seat} objects.
 * Example usage:
 * <pre>{@code
 * Seat seat1 = ...;
 * Seat seat2 = ...;
 * new SeatDescriptionBuilder("R", "C", "/")
 *     .add(Arrays.asList(seat1, seat2))
 *     .toStringCustom(0); // ascending order
 * }</pre>
 */
public final class SeatDescriptionBuilder {

	/**
	 * Orders seats by row first, then by column, so seats in one row sit next to each other and in
	 * column order before grouping.
	 */
	private static final Comparator<Seat> COMPARATOR = (a, b) -> {
		int r = Objects.compareInt(a.getRow(), b.getRow());
		return r != 0
				? r
				: Objects.compareInt(a.getCol(), b.getCol());
	};

	private String rowPrefix;
	private String colPrefix;

	/**
	 * Seats are grouped by state: 0 starts a new entry, 1 has printed a seat with no range open, 2
	 * has an open range, and 3 forbids further processing.
	 */
	private int state = 0; // 0 -> empty, 1 -> seat added but no range open, 2 -> inside a range, 3 -> drained
	private Seat lastSeat;
	private List<Seat> seats = new ArrayList<>();
	private String coordsSeparator = ".";
	private StringBuilder builder = new StringBuilder();

	/**
	 * @param rowPrefix {@code String} to prepend to each row, e.g. "R"
	 * @param colPrefix {@code String} to prepend to each column, e.g. "C"
	 * @param coordsSeparator {@code String} to insert between row and column, e.g. "/"
	 */
	public SeatDescriptionBuilder(String rowPrefix, String colPrefix, String coordsSeparator) {
		this.rowPrefix = rowPrefix;
		this.colPrefix = colPrefix;
		this.coordsSeparator = coordsSeparator;
	}

	// Checks if seat is to the left or right of last seat, assumes that seats already in same row.
	private boolean isAdjacent(Seat s) {
		// Uses the absolute difference so neighbours are found in both ascending and descending
		// order.
		return Math.abs(s.getCol() - lastSeat.getCol()) == 1;
	}

	// Checks if seat is in same row as last seat.
	private boolean isInSameRow(Seat s) {
		return s.getRow() == lastSeat.getRow();
	}

	// order 1 -> descending, anything else -> ascending
	private void process(int order) {
		// Sorting is needed because grouping only joins neighbours in iteration order. Descending
		// order is the ascending order reversed.
		if (order != 1) {
			Collections.sort(seats, COMPARATOR);
		} else {
			Collections.sort(seats, COMPARATOR);
			Collections.reverse(seats);
		}
		for (Seat seat : seats) processSeat(seat);
		// A range still open after the last seat has no end yet, so its column name is added here.
		if (state == 2) builder.append(lastSeat.getColName());
		// After this, a second call throws if any seats were added, because every seat then
		// reaches case 3.
		state = 3;
		lastSeat = null;
	}

	/**
	 * With prefixes "R", "C" and "/", seats in row "5" at columns 3, 4, 5 and 8 produce "R5/C3-5,
	 * R5/C8".
	 */
	private void processSeat(Seat curr) {
		switch (state) {
			case 0: // very first seat
				builder
						.append(rowPrefix)
						.append(curr.getRowName() != null ? curr.getRowName() : "")
						.append(coordsSeparator)
						.append(colPrefix)
						.append(curr.getColName() != null ? curr.getColName() : "");
				state = 1;
				break;
			case 1:
				if (isInSameRow(curr)) {
					if (isAdjacent(curr)) {
						// found adjacent seat
						builder.append('-');
						state = 2;
						// This runs the seat again in state 2. Nothing is appended; the seat just
						// becomes lastSeat, the first column of the range.
						processSeat(curr);
					} else {
						// found standalone seat
						builder
								.append(',')
								.append(' ')
								.append(rowPrefix)
								.append(curr.getRowName())
								.append(coordsSeparator)
								.append(colPrefix)
								.append(curr.getColName());
					}
				} else {
					// other row, start over with a fresh entry
					builder.append(',').append(' ');
					state = 0;
					// Running the seat again in state 0 starts the new row's entry with its row
					// and column.
					processSeat(curr);
				}
				break;
			case 2:
				if (!isInSameRow(curr) || !isAdjacent(curr)) {
					// range ended, close it; there might be more
					builder.append(lastSeat.getColName());
					state = 1;
					// Running the seat again in state 1 decides whether it is a standalone seat,
					// starts a new range or starts a new row.
					processSeat(curr);
				}
				break;
			case 3:
				throw new RuntimeException("modification after toString() not allowed.");
		}
		// Runs after any nested call too, so lastSeat is always the seat just handled.
		lastSeat = curr;
	}

	public SeatDescriptionBuilder add(Collection<Seat> s) {
		seats.addAll(s);
		return this;
	}

	/**
	 * Can only be used once per builder. The sorted seats and the text are built in place.
	 */
	public String toStringCustom(int order) {
		process(order);
		return builder.toString();
	}
}
