/*
 * LoganSquare converter for DeepLinkConfig.Type. JSON strings are parsed with Type.from and
 * written from the public value field, so the two must stay consistent for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.DeepLinkConfig;

public class DeepLinkConfigTypeTypeConverter extends StringBasedTypeConverter<DeepLinkConfig.Type> {


	@Override
	public DeepLinkConfig.Type getFromString(String string) {
		return DeepLinkConfig.Type.from(string);
	}


	@Override
	public String convertToString(DeepLinkConfig.Type object) {
		return object.value;
	}
}
