/*
 * Exposes the movie title, poster URL and performance start by reading them from the wrapped
 * reservation on every call.
 */
package com.bravenix.pmkino3.views.main.confirm;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Reservation;

import org.threeten.bp.ZonedDateTime;

/**
 * class wrapper containing necessary information about movie
 */
public final class MovieInfo {

    /**
     * reservation to obtain info from
     */
    private final Reservation reservation;

    MovieInfo(Reservation reservation) {this.reservation = reservation;}

    public String movieTitle() {
        return reservation.getMovie().getTitle();
    }

    /**
     * The poster URL is optional, so callers must handle an absent one.
     */
    public Optional<String> moviePosterUrl() {
        return reservation.getMovie().getPosterUrl();
    }

    public ZonedDateTime performanceStart() {
        return reservation.getPerformance().getStart();
    }

}
