/*
 * Two cinema types, each mapped to a string value. from looks up a string by exact, case-sensitive
 * match and throws RuntimeException for unknown or null input.
 */
package com.bravenix.pmkino3.models;

public enum CinemaType {
    KINOHELD("KINOHELD"),
    MARS("MARS");

    private final String val;

    CinemaType(String name) {
        this.val = name;
    }

    public String getValue() {
        return val;
    }

    public static CinemaType from(String val) {

        for (CinemaType cinemaType : CinemaType.values()) {
            if (cinemaType.getValue().equals(val)) {
                return cinemaType;
            }
        }
        throw new RuntimeException("illegal cinematype: " + val);
    }
}
