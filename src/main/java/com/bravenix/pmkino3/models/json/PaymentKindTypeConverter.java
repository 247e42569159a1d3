/*
 * LoganSquare converter for CartItemType values; it parses strings with CartItemType.from and
 * writes getValue, so the two must agree for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.CartItemType;

public class PaymentKindTypeConverter extends StringBasedTypeConverter<CartItemType> {


	@Override
	public CartItemType getFromString(String string) {
		return CartItemType.from(string);
	}


	@Override
	public String convertToString(CartItemType object) {
		return object.getValue();
	}
}
