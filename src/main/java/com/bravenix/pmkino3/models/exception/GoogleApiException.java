/*
 * Checked exception holding a Google Play services status code and an optional PendingIntent.
 * GoogleApiAvailability turns the code into readable text whenever the text is requested.
 */
package com.bravenix.pmkino3.models.exception;

import android.app.PendingIntent;

import com.annimon.stream.Optional;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleApiException extends Exception {

	private final int				code;
	private final Optional<PendingIntent> pi;


	public GoogleApiException(int code, PendingIntent pendingIntent) {
		this.code = code;
		// A null PendingIntent is stored as an empty Optional.
		this.pi = Optional.ofNullable(pendingIntent);
	}


	public String getErrorText() {
		return GoogleApiAvailability.getInstance().getErrorString(code);
	}


	@Override
	public String toString() {
		// Builds the text on each call, so it always shows GoogleApiAvailability's current error
		// string for the code.
		return "GoogleApiException{" +
			   "code=" + code +
			   ", message=" + getErrorText() +
			   ", pi=" + pi +
			   '}';
	}
}
