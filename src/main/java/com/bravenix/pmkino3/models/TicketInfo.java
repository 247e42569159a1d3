/*
 * Turns a Tickets object into display values for a ticket: title, theatre, price, reservation
 * name, counts, types, poster URL and seats. Methods that take a Context read format patterns and
 * labels from resources. toMovieShare gathers the theatre, date, time, title, seats, poster and
 * performance type into a MovieShare, so it fails in the same cases as seatsDescription.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.annimon.stream.Optional;

import de.eifelkinopruem.android.R;

import org.threeten.bp.format.DateTimeFormatter;

public final class TicketInfo {

    private final Tickets tickets;

    public TicketInfo(Tickets tickets) {
        this.tickets = tickets;
    }

    public String movieTitle() {
        return tickets.getMovieTitle();
    }

    public String theatreName(Context context) {

        // The theatre id stands in when no theatre name was given.
        String name = tickets.getPerformance().getTheatreName() == null
                ? tickets.getPerformance().getTheatreId()
                : tickets.getPerformance().getTheatreName();

        // a workaround for the case when theatre didn't transmit a theatre name
        return TextUtils.isDigitsOnly(name) ?
                context.getString(R.string.tv_ticket_theatre_format, name) : name;
    }

    public double price() {
        return tickets.getPrice();
    }

    public String reservationName() {
        return tickets.getReservationName();
    }

    public String date(Context context) {
        // The date pattern comes from a string resource, so its format can differ between resource
        // sets; the performance start must carry date fields for format to succeed.
        return DateTimeFormatter
                .ofPattern(context.getString(R.string.global_format_date_2_year))
                .format(tickets.getPerformance().getStart());
    }

    public String time(Context context) {
        // The time is taken from the same start value as date, with a time-only pattern from
        // resources.
        return DateTimeFormatter
                .ofPattern(context.getString(R.string.global_format_time_only))
                .format(tickets.getPerformance().getStart());
    }

    public String countsDescription() {
        return tickets.getCountString();
    }

    public String typesDescription() {
        return tickets.getTypesString();
    }

    public Optional<String> moviePosterUrl() {
        return tickets.getMoviePosterUrl();
    }

    public String seatsDescription(Context context) {

        Resources r = context.getResources();
        String result;

        // CHOOSE lists the booked seats with row and column prefixes from resources, ASSIGNED
        // shows one fixed text, and any other type throws.
        switch (tickets.getPerformance().getType()) {
            case CHOOSE:

                String rowPrefix = r.getString(R.string.tv_ticket_seatdesc_rowprefix);
                String colPrefix = r.getString(R.string.tv_ticket_seatdesc_colprefix);
                String sepSeat = " ";
                SeatDescriptionBuilder b = new SeatDescriptionBuilder(rowPrefix, colPrefix, sepSeat);
                // The sort order is an integer resource passed unchanged to toStringCustom.
                int sortOrder = r.getInteger(R.integer.ticket_seats_sortorder);

                // Seats are added before toStringCustom, which builds the text from what was
                // added.
                b.add(tickets.getSeats());

                result = b.toStringCustom(sortOrder);

                break;

            case ASSIGNED:
                result = r.getString(R.string.tv_ticket_seatdesc_assigned);
                break;

            default:
                // This also propagates out of toMovieShare, which calls seatsDescription.
                throw new IllegalStateException("illegal performance type: "
                        + tickets.getPerformance().getType());
        }

        return result;
    }

    public PerformanceType performanceType() {
        return tickets.getPerformance().getType();
    }

    public MovieShare toMovieShare(Context c) {

        MovieShare result = new MovieShare();

        // Each setter is fed by this class's own formatting methods, so the shared text matches
        // what the ticket screen shows.
        result.setTheatreName(theatreName(c));
        result.setDate(date(c));
        result.setTime(time(c));
        result.setMovieTitle(movieTitle());
        result.setSeats(seatsDescription(c));
        result.setImageUrl(moviePosterUrl());
        result.setPerformanceType(performanceType());

        return result;
    }

}
