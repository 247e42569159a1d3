/*
 * LoganSquare converter that reads a CinemaType through CinemaType.from and writes getValue, so
 * the two must agree for a round trip to work.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.CinemaType;

public class CinemaTypeTypeConverter extends StringBasedTypeConverter<CinemaType> {


	@Override
	public CinemaType getFromString(String string) {
		return CinemaType.from(string);
	}


	@Override
	public String convertToString(CinemaType object) {
		return object.getValue();
	}
}
