/*
 * Lists the one rating source, TMDB, which parcels store by constant name.
 */
package com.bravenix.pmkino3.models;

public enum RatingProvider {
    TMDB
}
