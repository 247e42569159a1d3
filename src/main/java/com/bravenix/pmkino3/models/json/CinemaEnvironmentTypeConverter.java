/*
 * LoganSquare converter that maps a CinemaEnvironment to and from its constant name in JSON.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.CinemaEnvironment;

public class CinemaEnvironmentTypeConverter extends StringBasedTypeConverter<CinemaEnvironment> {


	@Override
	public CinemaEnvironment getFromString(String string) {
		// An unknown or differently cased name makes valueOf throw IllegalArgumentException
		// instead of yielding null.
		return CinemaEnvironment.valueOf(string);
	}


	@Override
	public String convertToString(final CinemaEnvironment object) {
		return object.name();
	}
}
