/*
 * Tracks the tickets chosen for an assigned-seating performance, with one Item per seat type that
 * has online tickets. Each Item keeps a list of chosen price groups: increment appends to it and
 * decrement removes from the end, so the list holds both the count and the order. One cap,
 * maxTickets, applies across all items, which is why Item is an inner class that reads the outer
 * total. toSeats and toTicketCounts turn the choices into seats and per-price-group counts.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.TicketCounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * tickets chosen per seat type and price group for a performance with assigned seating
 */
public final class AssignedBooking {

	/** below this number of free seats the free count is shown */
	private static final int AVAILABLE_LOW = 10;

	private final List<Item> items = new ArrayList<>();
	private final int maxTickets;

	public AssignedBooking(Map<String, SeatType> seatTypes, int maxTickets) {
		this.maxTickets = maxTickets;
		for (SeatType seatType : seatTypes.values()) {
			// Items follow the iteration order of the seatTypes map.
			if (seatType.hasOnlineTickets()) items.add(new Item(seatType));
		}
	}

	public List<Item> getItems() {
		return items;
	}

	public int selectedCount() {
		int sum = 0;
		for (Item item : items) sum += item.selectedCount();
		return sum;
	}

	public List<Seat> toSeats() {
		List<Seat> seats = new ArrayList<>();
		for (Item item : items) {
			for (PriceGroup priceGroup : item.selected) {
				seats.add(Seat.newBuilder().withTypes(item.seatType, priceGroup).build());
			}
		}
		return seats;
	}

	public TicketCounts toTicketCounts() {
		TicketCounts counts = new TicketCounts();
		for (Item item : items) {
			for (PriceGroup priceGroup : item.selected) {
				// Counts merge across seat types by price group id. For example, two tickets of
				// one group in one type and one ticket of the same group in another type give that
				// id a count of 3.
				counts.put(priceGroup.getId(), counts.get(priceGroup.getId(), 0) + 1);
			}
		}
		return counts;
	}

	/** one seat type; the chosen tickets in the order they were added */
	public final class Item {
		public final SeatType seatType;
		private final List<PriceGroup> selected = new ArrayList<>();

		Item(SeatType seatType) {
			this.seatType = seatType;
		}

		public int selectedCount() {
			return selected.size();
		}

		public int selectedCount(PriceGroup priceGroup) {
			// Counts matches by equals, so the result depends on how PriceGroup defines equality.
			return Collections.frequency(selected, priceGroup);
		}

		public int availableCount() {
			return seatType.availableCount();
		}

		public boolean availableCountLow() {
			// For example, 9 free seats gives true and 10 gives false.
			return availableCount() < AVAILABLE_LOW;
		}

		public List<PriceGroup> priceGroups() {
			return new ArrayList<>(seatType.getPriceGroups().values());
		}

		public boolean hasMultiplePriceGroups() {
			return seatType.getPriceGroups().size() > 1;
		}

		public boolean canBookMore() {
			// Both limits apply. With maxTickets 6, 2 chosen here and 4 in other items, nothing
			// more can be added even if this type has 20 free seats.
			return selectedCount() < availableCount() && AssignedBooking.this.selectedCount() < maxTickets;
		}

		public boolean canBookLess() {
			return !selected.isEmpty();
		}

		public boolean increment() {
			// Uses the first price group in the seat type's map order, and throws
			// IndexOutOfBoundsException if the type has none.
			return increment(priceGroups().get(0));
		}

		public boolean increment(PriceGroup priceGroup) {
			if (!canBookMore()) return false;
			selected.add(priceGroup);
			return true;
		}

		public boolean decrement() {
			if (selected.isEmpty()) return false;
			// Removes the most recently added ticket, whatever its price group.
			selected.remove(selected.size() - 1);
			return true;
		}
	}
}
