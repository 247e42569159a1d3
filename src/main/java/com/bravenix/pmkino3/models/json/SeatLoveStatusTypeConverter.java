/*
 * LoganSquare converter for SeatLoveStatus. Reading calls SeatLoveStatus.of, and writing emits the
 * public value field, so the two must match for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.SeatLoveStatus;

public class SeatLoveStatusTypeConverter extends StringBasedTypeConverter<SeatLoveStatus> {


	@Override
	public SeatLoveStatus getFromString(String string) {
		return SeatLoveStatus.of(string);
	}


	@Override
	public String convertToString(SeatLoveStatus object) {
		return object.value;
	}
}
