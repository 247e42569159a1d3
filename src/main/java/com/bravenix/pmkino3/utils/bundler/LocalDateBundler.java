/*
 * Lets Icepick keep LocalDate fields in a Bundle by writing each as a "yyyy-MM-dd" string and
 * parsing it back with the same pattern.
 */
package com.bravenix.pmkino3.utils.bundler;

import android.os.Bundle;

import icepick.Bundler;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class LocalDateBundler implements Bundler<LocalDate> {
	private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	@Override
	public void put(String key, LocalDate value, Bundle bundle) {
		bundle.putString(key, FORMATTER.format(value));
	}

	@Override
	public LocalDate get(String key, Bundle bundle) {
		String value = bundle.getString(key, null);
		// A missing key reads as null, which is returned as is.
		if (value != null)
			return LocalDate.parse(value, FORMATTER);
		return null;
	}
}
