package com.bravenix.pmkino3.views.main.concession.seat

import com.bravenix.pmkino3.models.Performance
import com.bravenix.pmkino3.models.Seat
import com.bravenix.pmkino3.models.Tickets

/**
 * one ticket in the concession spinner: its movie and the seats that have a concession option
 */
class Data(val movieTitle: String, val seats: List<Seat>, private val performance: Performance?) {

    /**
     * In comparator, compareValues treats null as smallest, so a missing performance or start
     * sorts before dated ones.
     */
    companion object {

        @JvmStatic
        fun create(ticket: Tickets): Data {
            // Keeps only the concession seats, so seats can be empty.
            return Data(ticket.movieTitle, ticket.seats.filter { it.isConcession }, ticket.performance)
        }

        // earliest performance first
        @JvmStatic
        val comparator: Comparator<Data> = Comparator { lhs, rhs ->
            compareValues(lhs.performance?.start, rhs.performance?.start)
        }
    }
}
