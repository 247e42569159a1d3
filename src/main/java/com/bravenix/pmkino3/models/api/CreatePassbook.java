/*
 * Builds the JSON request for creating a passbook from a ticket purchase, and reads the created
 * Passbook back from the response. The full Request constructor copies the ticket id, cart method,
 * movie title, poster and performance from Tickets, takes theatre, seat and resolution from the
 * caller, and formats the performance start as text. The no-arg constructor leaves every field
 * unset. Response adds the passbook field to the common ApiResponse fields.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.PassbookResolution;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Tickets;
import org.threeten.bp.format.DateTimeFormatter;
import com.bravenix.pmkino3.models.Passbook;

public final class CreatePassbook {
	@JsonObject
	public static final class Request {

	    /**
	     * The pattern gives day, month and a two-digit year separated by dots, then hour and
	     * minute on a 24-hour clock.
	     */
	    private static final DateTimeFormatter PERFORMANCE_START_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm");

	    public Request() {
	    }

	    public Request(Tickets tickets, String theaterName, String seatName, PassbookResolution resolution) {
	        this();
	        this.ticketId = tickets.getId();
	        this.cartType = tickets.getMethod();
	        this.movieName = tickets.getMovieTitle();
	        // The poster is optional; when it is absent the field stays null.
	        this.posterUrl = tickets.getMoviePosterUrl().orElse(null);
	        this.theaterName = theaterName;
	        this.seatName = seatName;
	        Performance p = tickets.getPerformance();
	        this.performanceId = p.getId();
	        // The start value must carry date and time fields, because the pattern needs day,
	        // month, year, hour and minute; format throws otherwise.
	        this.performanceStart = PERFORMANCE_START_FORMAT.format(p.getStart());
	        this.resolution = resolution;
	    }

	    @JsonField(name = "ticketID") String ticketId;
	    @JsonField(name = "method") CartType cartType;
	    @JsonField(name = "movieName") String movieName;
	    @JsonField(name = "posterUrl") String posterUrl;
	    @JsonField(name = "resolution") PassbookResolution resolution;
	    /**
	     * The JSON key is spelled "theatreName", while the Java field is theaterName.
	     */
	    @JsonField(name = "theatreName") String theaterName;
	    @JsonField(name = "seatName") String seatName;
	    @JsonField(name = "performanceID") String performanceId;
	    @JsonField(name = "performanceStart") String performanceStart;
	}

	@JsonObject
	public static final class Response extends ApiResponse {
	    @JsonField(name = "passbook") Passbook passbook;

	    public Passbook getPassbook() {
	        return passbook;
	    }
	}
}
