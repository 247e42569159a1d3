/*
 * LoganSquare converter that maps an AlertType to and from its constant name in JSON.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.AlertType;

public class AlertTypeTypeConverter extends StringBasedTypeConverter<AlertType> {


	@Override
	public AlertType getFromString(String string) {
		// valueOf throws IllegalArgumentException for any string that is not an exact constant
		// name, and case differences count as a mismatch.
		return AlertType.valueOf(string);
	}


	@Override
	public String convertToString(final AlertType object) {
		return object.name();
	}
}
