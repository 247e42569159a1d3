/*
 * LoganSquare converter that reads a PassbookResolution with PassbookResolution.from and writes
 * getValue, so the two must agree for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.PassbookResolution;

public class PassbookResolutionTypeConverter extends StringBasedTypeConverter<PassbookResolution> {


	@Override
	public PassbookResolution getFromString(String string) {
		return PassbookResolution.from(string);
	}


	@Override
	public String convertToString(PassbookResolution object) {
		return object.getValue();
	}
}
