/*
 * LoganSquare converter that turns strings such as en or en_US into a Locale. For input it cannot
 * use, it logs an error and returns null instead of throwing.
 */
package com.bravenix.pmkino3.models.json;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.util.Locale;

import timber.log.Timber;

public class LocaleTypeConverter extends StringBasedTypeConverter<Locale> {


	@Override
	public Locale getFromString(String string) {
		Locale locale = null;
		// TextUtils.isEmpty is true for null as well as for empty strings, so both cases end with
		// locale left null.
		if (!TextUtils.isEmpty(string)) {
			// Only exactly two parts are accepted: de_DE gives language de and country DE, while
			// a_b_c splits into three parts and leaves locale null.
			if (string.contains("_")) {
				final String[] split = string.split("_");
				if (split.length == 2) {
					locale = new Locale(split[0], split[1]);
				}
			}
			else {
				locale = new Locale(string);
			}
		}
		if (null == locale) {
			Timber.e("Illegal locale string " + string);
		}
		return locale;
	}


	@Override
	public String convertToString(Locale object) {
		return object.toString();
	}
}
