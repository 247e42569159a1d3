/*
 * Seat modes of a performance, each carrying its text value.
 */
package com.bravenix.pmkino3.models;

public enum PerformanceType {
    CHOOSE("CHOOSE"),
    ASSIGNED("ASSIGNED");

    public final String val;

    PerformanceType(final String val) {
        this.val = val;
    }

    /**
     * Matches exactly and with case. Any unknown value or null falls back to CHOOSE.
     */
    public static PerformanceType of(final String val) {
        for (PerformanceType e : PerformanceType.values()) {
            if (e.val.equals(val)) {
                return e;
            }
        }
        return CHOOSE;
    }

}
