/*
 * Holds ready-made Cache-Control header values, one per caching choice.
 */
package com.bravenix.pmkino3.models.api;

public enum CacheControl {

    FORCE_NETWORK("public, max-age=0"),
    /**
     * Integer.MAX_VALUE seconds is 2147483647, about 68 years, so a cached copy counts as fresh
     * for practically ever.
     */
    FORCE_CACHE("public, max-age=" + Integer.MAX_VALUE),
    DEFAULT("");

    public final String val;

    CacheControl(final String value) {
        this.val = value;
    }
}
