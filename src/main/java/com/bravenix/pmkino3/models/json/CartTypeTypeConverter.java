/*
 * LoganSquare converter that reads a CartType through CartType.from and writes getValue, so the
 * two must agree for a round trip to work.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.CartType;

public class CartTypeTypeConverter extends StringBasedTypeConverter<CartType> {


	@Override
	public CartType getFromString(String string) {
		return CartType.from(string);
	}


	@Override
	public String convertToString(final CartType object) {
		return object.getValue();
	}
}
