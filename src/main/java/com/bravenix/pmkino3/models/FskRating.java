/*
 * Age ratings that each carry their numeric age, with FSK_UNKNOWN holding -1. from scans the
 * constants for an equal age and falls back to FSK_UNKNOWN, so 12 gives FSK_12 and 7 gives
 * FSK_UNKNOWN.
 */
package com.bravenix.pmkino3.models;

public enum FskRating {
    FSK_UNKNOWN(-1), FSK_0(0), FSK_6(6), FSK_8(8), FSK_10(10), FSK_12(12), FSK_14(14), FSK_16(16), FSK_18(18);

    private final int val;

    FskRating(int val) {
        this.val = val;
    }

    public int getValue() {
        return this.val;
    }

    public static FskRating from(int val) {
        FskRating fskRating = FSK_UNKNOWN;

        for (FskRating possibleFskRating : FskRating.values()) {
            if (possibleFskRating.getValue() == val) {
                fskRating = possibleFskRating;
                break;
            }
        }

        return fskRating;
    }
}
