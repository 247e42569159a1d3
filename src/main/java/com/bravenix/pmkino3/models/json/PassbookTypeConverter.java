/*
 * LoganSquare converter that wraps the JSON string in a new Passbook and writes it back through
 * asBase64String.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.Passbook;

public class PassbookTypeConverter extends StringBasedTypeConverter<Passbook> {


	@Override
	public Passbook getFromString(String string) {
		return new Passbook(string);
	}


	@Override
	public String convertToString(Passbook object) {
		return object.asBase64String();
	}
}
