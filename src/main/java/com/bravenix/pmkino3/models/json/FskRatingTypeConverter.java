/*
 * LoganSquare converter that stores an FskRating as a JSON integer. Reading goes through
 * FskRating.from, and writing uses getValue.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.bravenix.pmkino3.models.FskRating;

public class FskRatingTypeConverter extends IntBasedTypeConverter<FskRating> {

	@Override
	public FskRating getFromInt(int i) {
		return FskRating.from(i);
	}


	@Override
	public int convertToInt(FskRating object) {
		return object.getValue();
	}
}
