/*
 * LoganSquare converter between LocalDate and a yyyy-MM-dd JSON string; the formatter is immutable
 * and is built once for each converter.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateTypeConverter extends StringBasedTypeConverter<LocalDate> {

	private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");


	@Override
	public LocalDate getFromString(String string) {
		// Parsing uses LocalDate's ISO default rather than the field formatter, so reading and
		// writing are two separate code paths that both use the year-month-day dash form.
		return LocalDate.parse(string);
	}


	@Override
	public String convertToString(final LocalDate object) {
		return formatter.format(object);
	}
}
