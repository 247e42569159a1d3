/*
 * Holds a single url string, read from the JSON key of the same name.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SelectorUrl {

	@JsonField(name = "url") String url;

	public String getUrl() {
		return url;
	}
}
