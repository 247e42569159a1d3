/*
 * Sums a list of per-entry sales stats into one set of totals for display, with each field summed
 * over the whole list in its own pass. Revenues are summed as doubles and then narrowed to float,
 * and an empty list gives all zeros. The total and per-capita values are worked out on demand from
 * the stored sums.
 */
package com.bravenix.pmkino3.views.stats.sales;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.models.SalesStats;

import java.util.List;

final class StatisticsModel {
	public final float ticketRevenue;
	public final float concessionRevenue;

	public final float oldBookingRevenue;
	public final float newBookingRevenue;

	public final int reservationCount;
	public final int paymentCount;
	public final int oldBookingCount;
	public final int newBookingCount;

	StatisticsModel(List<SalesStats> stats) {
		ticketRevenue = (float) Stream.of(stats).mapToDouble(SalesStats::getTicketRevenue).sum();
		concessionRevenue = (float) Stream.of(stats).mapToDouble(SalesStats::getConcessionRevenue).sum();

		oldBookingRevenue = (float) Stream.of(stats).mapToDouble(SalesStats::getOldBookingRevenue).sum();
		newBookingRevenue = (float) Stream.of(stats).mapToDouble(SalesStats::getNewBookingRevenue).sum();

		reservationCount = Stream.of(stats).mapToInt(SalesStats::getReservationCount).sum();
		paymentCount = Stream.of(stats).mapToInt(SalesStats::getPaymentCount).sum();

		oldBookingCount = Stream.of(stats).mapToInt(SalesStats::getOldBookingCount).sum();
		newBookingCount = Stream.of(stats).mapToInt(SalesStats::getNewBookingCount).sum();
	}

	public int getTotalTicketCount() {
		return reservationCount + paymentCount;
	}

	public float getPerCapitaAmount() {
		int totalTickets = getTotalTicketCount();

		// Guards against dividing by zero, which in float would give NaN or infinity; with no
		// tickets the result is 0, and 90 over 30 tickets gives 3.
		return totalTickets > 0 ? concessionRevenue / totalTickets : 0f;
	}
}
