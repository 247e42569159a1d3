/*
 * Request and response bodies for fetching sales statistics over a date range. The response
 * exposes the list of SalesStats.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import org.threeten.bp.LocalDate;
import com.bravenix.pmkino3.models.SalesStats;
import java.util.List;

public final class GetSalesStats {
	@JsonObject
	public static final class Request {
	  @JsonField(name = "from")
	  LocalDate from;
	  @JsonField(name = "slices")
	  long slices;
	  @JsonField(name = "to")
	  LocalDate to;

	  // For LoganSquare
	  public Request() {}

	  public Request(LocalDate from, LocalDate to) {
	    this.from = from;
	    this.to = to;
	    // Only this constructor sets slices, to 1; the no-arg constructor leaves it at the long
	    // default of 0.
	    slices = 1;
	  }
	}

	@JsonObject
	public static final class Response {
	  @JsonField(name = "data")
	  List<SalesStats> data;

	  public List<SalesStats> getData() {
	    return data;
	  }
	}
}
