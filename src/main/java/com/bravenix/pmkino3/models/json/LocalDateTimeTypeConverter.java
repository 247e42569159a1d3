/*
 * Lets LoganSquare read and write LocalDateTime fields as ISO-8601 local date-time text, using one
 * formatter in both directions.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateTimeTypeConverter extends StringBasedTypeConverter<LocalDateTime> {

	private final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;


	@Override
	public LocalDateTime getFromString(String string) {
		// Text carrying an offset or zone, or lacking the time part, does not match and throws
		// DateTimeParseException.
		return LocalDateTime.parse(string, formatter);
	}


	@Override
	public String convertToString(final LocalDateTime object) {
		return formatter.format(object);
	}
}
