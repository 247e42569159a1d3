/*
 * LoganSquare converter between ZonedDateTime and epoch milliseconds in JSON. Values are read as
 * UTC instants and presented in the device's default zone.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.LongBasedTypeConverter;
import com.bravenix.pmkino3.utils.Time;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class ZonedDateTimeTypeConverter extends LongBasedTypeConverter<ZonedDateTime> {


	@Override
	public ZonedDateTime getFromLong(final long longValue) {
		// withZoneSameInstant keeps the moment unchanged, so only the local wall-clock fields
		// differ from the UTC view.
		return Instant.ofEpochMilli(longValue).atZone(Time.UTC).withZoneSameInstant(
			ZoneId.systemDefault());
	}


	@Override
	public long convertToLong(final ZonedDateTime object) {
		// Goes through epoch seconds, so the result is always a whole multiple of 1000; an instant
		// 1500 ms after the epoch is written as 1000.
		return object.toInstant().atZone(Time.UTC).toEpochSecond() * 1000L;
	}
}
