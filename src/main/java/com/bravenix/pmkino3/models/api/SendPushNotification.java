/*
 * Holds the title, message and optional movie ID of a push notification, which LoganSquare maps to
 * JSON through the annotations.
 */
package com.bravenix.pmkino3.models.api;

import com.annimon.stream.OptionalLong;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SendPushNotification {
	@JsonField(name = "title")
	String title;

	@JsonField(name = "message")
	String message;

	@JsonField(name = "movieID")
	Long movieId;

	SendPushNotification() {
	}

	/**
	 * Both texts must be non-null because toString is called on them. An empty OptionalLong leaves
	 * movieId null.
	 */
	public SendPushNotification(CharSequence sTitle, CharSequence sMessage, OptionalLong nMovieId) {
		title = sTitle.toString();
		message = sMessage.toString();

		if (nMovieId.isPresent())
			movieId = nMovieId.getAsLong();
	}
}
