/*
 * LoganSquare converter that reads a VoucherType with VoucherType.from and writes getValue, so the
 * two must agree for round trips.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.VoucherType;

public class VoucherTypeConverter extends StringBasedTypeConverter<VoucherType> {


	@Override
	public VoucherType getFromString(String string) {
		return VoucherType.from(string);
	}


	@Override
	public String convertToString(VoucherType object) {
		return object.getValue();
	}
}
