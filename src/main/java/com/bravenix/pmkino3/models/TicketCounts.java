/*
 * Keeps integer ticket counts keyed by string id, with the key "-1" reserved for the wheelchair
 * count, which the ExcludeWheelchair methods leave out. put drops any key whose count is zero, so
 * size and keySet only cover non-zero entries. The map is the single piece of state: the JSON
 * mapper reads and writes it as "values", and Postman parcels it through CREATOR and
 * writeToParcel.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Model for ticket counts, keyed by entry id
 */

@JsonObject
public class TicketCounts implements Parcelable {

    /**
     * Postman builds the creator that pairs with writeToParcel below.
     */
    public static final Creator<TicketCounts> CREATOR = Postman.getCreator(TicketCounts.class);
    /**
     * Package-private so the generated mapper and parceler can set it directly; after JSON parsing
     * it can be null and can hold null values.
     */
    @JsonField(name = "values") Map<String, Integer> map;

    public TicketCounts() {
        this(4);
    }

    public TicketCounts(int initialCapacity) {
        this.map = new HashMap<>(initialCapacity);
    }

    /**
     * Copies the entries of other into a new map; other.map must not be null because size() is
     * called on it.
     */
    public TicketCounts(TicketCounts other) {
        this(other.map.size());
        map.putAll(other.map);
    }

    public Integer put(String key, Integer value) {

        // value must be non-null: the zero test unboxes it, and a null would throw after the map
        // was already updated.
        Integer oldValue = map.put(key, value);

        // Example: with {"3": 2}, put("3", 0) returns 2 and leaves the map empty.
        if (value == 0) {
            map.remove(key);
        }

        return oldValue;
    }

    public int get(String key, int defValue) {
        Integer result = get(key);
        return result != null ? result : defValue;
    }

    public Integer get(String key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }

    public Set<String> keySet() {
        return map.keySet();
    }

    public Integer remove(String key) {
        return map.remove(key);
    }

    public int sizeExcludeWheelchair() {
        // Example: {"1": 2, "-1": 1} has size 2 and sizeExcludeWheelchair 1.
        return hasWheelchair() ? size() - 1 : size();
    }

    public int sum() {
        int result = 0;

        for (String key : keySet()) {
            Integer value = get(key);
            // Null counts, which JSON parsing can store, add nothing to the total.
            if (value != null) {
                result += value;
            }
        }

        return result;
    }

    public int sumExcludeWheelchair() {
        int result = 0;

        for (String key : keySet()) {

            // "-1" is the wheelchair entry
            if ("-1".equals(key)) {
                continue;
            }

            Integer value = get(key);
            if (value != null) {
                result += value;
            }
        }

        return result;
    }

    public void putWheelchair(int amount) {
        put("-1", amount);
    }

    public boolean hasWheelchair() {
        // True only when "-1" maps to a non-null count; put never leaves it mapped to zero.
        return get("-1") != null;
    }

    public int getWheelchair() {
        return get("-1", 0);
    }

    public void removeWheelchair() {
        remove("-1");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Postman.writeToParcel(this, parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
