/*
 * LoganSquare converter for PerformanceType. Reading calls PerformanceType.of, and writing emits
 * the public val field, so the two must match for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.PerformanceType;

public class PerformanceTypeConverter extends StringBasedTypeConverter<PerformanceType> {


	@Override
	public PerformanceType getFromString(String string) {
		return PerformanceType.of(string);
	}


	@Override
	public String convertToString(PerformanceType object) {
		return object.val;
	}
}
