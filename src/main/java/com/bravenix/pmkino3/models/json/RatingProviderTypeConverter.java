/*
 * LoganSquare converter that maps a RatingProvider to and from its exact constant name in JSON.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.RatingProvider;

public class RatingProviderTypeConverter extends StringBasedTypeConverter<RatingProvider> {


	@Override
	public RatingProvider getFromString(String string) {
		// An unknown or differently cased name makes valueOf throw IllegalArgumentException.
		return RatingProvider.valueOf(string);
	}


	@Override
	public String convertToString(RatingProvider object) {
		return object.name();
	}
}
