/*
 * Holds an immutable start time, end time and movie title, and builds localized calendar text from
 * string resources on request.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;

import de.eifelkinopruem.android.R;

import org.threeten.bp.ZonedDateTime;

public final class CalendarEntry {

	private final ZonedDateTime startTime;
	private final ZonedDateTime endTime;
	private final String movieTitle;

	public CalendarEntry(ZonedDateTime startTime, ZonedDateTime endTime, String movieTitle) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.movieTitle = movieTitle;
	}

	public ZonedDateTime startTime() {
		return startTime;
	}

	public ZonedDateTime endTime() {
		return endTime;
	}

	public String title(Context context) {
		// The title format receives the movie title first and the app name second.
		return context.getString(R.string.global_calendar_title, movieTitle, context.getString(R.string.global_app_name));
	}

	/**
	 * Description and address come from fixed resources and do not depend on the entry's fields.
	 */
	public String description(Context context) {
		return context.getString(R.string.global_calendar_description);
	}

	public String address(Context context) {
		return context.getString(R.string.global_address);
	}
}
