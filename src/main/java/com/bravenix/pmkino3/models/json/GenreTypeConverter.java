/*
 * LoganSquare converter for Genre that parses strings with Genre.from and writes the string from
 * getPrimaryValue.
 */
package com.bravenix.pmkino3.models.json;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.bravenix.pmkino3.models.Genre;

public final class GenreTypeConverter extends StringBasedTypeConverter<Genre> {


	@Override
	public Genre getFromString(String string) {
		return Genre.from(string);
	}


	@Override
	public String convertToString(Genre object) {
		return object.getPrimaryValue();
	}
}
