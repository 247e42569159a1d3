/*
 * Names the three resolution suffixes "1x", "2x" and "3x" and maps text back to them.
 */
package com.bravenix.pmkino3.models;

public enum PassbookResolution {
    X1("1x"),
    X2("2x"),
    X3("3x");

    private final String val;

    PassbookResolution(final String val) {
        this.val = val;
    }

    public String getValue() {
        return val;
    }

    /**
     * Matches the suffix exactly and with case. Any other value, including null, throws a
     * RuntimeException instead of returning null.
     */
    public static PassbookResolution from(final String val) {
        for (PassbookResolution res : PassbookResolution.values()) {
            if (res.val.equals(val)) {
                return res;
            }
        }
        throw new RuntimeException("illegal PassbookResolution: " + val);
    }
}
