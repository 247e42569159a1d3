/*
 * LoganSquare converter between LocalTime and an HH:mm JSON string.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalTimeTypeConverter extends StringBasedTypeConverter<LocalTime> {


	private final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");


	@Override
	public LocalTime getFromString(String string) {
		// ISO parsing also accepts seconds, but convertToString writes only hours and minutes, so
		// 09:30:15 is written back as 09:30.
		return LocalTime.parse(string);
	}


	@Override
	public String convertToString(LocalTime object) {
		return formatter.format(object);
	}
}
