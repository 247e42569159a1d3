/*
 * Builds a list with one row per seat type, pairing that type's count with its price from two maps
 * keyed by seat type.
 */
package com.bravenix.pmkino3.views.main.confirm;

import com.bravenix.pmkino3.models.SeatType;

import java.util.ArrayList;
import java.util.Map;

/**
 * class containing information about selected seat types, their count and their individual price
 */
public final class PriceSeatDetails extends ArrayList<PriceSeatDetails.Item> {

    PriceSeatDetails(Map<SeatType, Integer> counts, Map<SeatType, Float> prices) {
        // The sizes must match and every count key must exist in prices, which together force both
        // maps to have the same key set. Otherwise a RuntimeException lists both maps.
        if (counts.size() != prices.size()) {
            throw new RuntimeException("inconsistent count/price info in PriceSeatDetails! " +
                                       "lengths don't match: " + counts + ", " + prices);
        }
        for (SeatType s: counts.keySet()) {
            if (!prices.containsKey(s)) throw new RuntimeException("inconsistent count/price info in " +
                                  "PriceSeatDetails! seattype not contained in both: " +
                                  counts + "," + prices);
            // Row order follows the counts map's key iteration order. Unboxing means a null count
            // or price throws NullPointerException.
            add(new Item(s, counts.get(s), prices.get(s)));
        }

    }

    /**
     * single row of info
     */
    static class Item {
        private final SeatType seatType;
        private final int count;
        private final float price;

        Item(SeatType seatType, int count, float price) {
            this.seatType = seatType;
            this.count = count;
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public float getPrice() {
            return price;
        }

        public String getName() {
            return seatType.getName();
        }
    }
}
