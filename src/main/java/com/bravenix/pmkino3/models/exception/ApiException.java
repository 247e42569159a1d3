/*
 * IOException subtype wrapping an ErrorResponse. The response's message becomes the exception
 * message, and its numeric code is matched against ErrorCode values or a fixed message string.
 */
package com.bravenix.pmkino3.models.exception;

import com.bravenix.pmkino3.models.api.ErrorResponse;

import java.io.IOException;

public class ApiException extends IOException {


	public enum ErrorCode {

		EMAIL_NOT_VERIFIED(8110),
		SEATS_ONLY_BUY(296),
		ACCESS_DENIED(8110),
		UNAUTHORIZED(403);


		/**
		 * Number compared with ErrorResponse.getCode(). Matching is by number only, so constants
		 * that share a number match the same responses.
		 */
		private final int code;


		ErrorCode(int code) {this.code = code;}
	}


	private final ErrorResponse response;


	/**
	 * Reads the response's message at once, so the response must be non-null when the exception is
	 * created.
	 */
	public ApiException(ErrorResponse response) {
		super(response.getMessage());
		this.response = response;
	}


	public ErrorResponse getResponse() {
		return response;
	}


	public boolean isError(ErrorCode code) {
		return response != null && response.getCode() == code.code;
	}


	public boolean isAccessDenied() {
		return response != null && response.getCode() == ErrorCode.ACCESS_DENIED.code;
	}


	public boolean isPinOrIdMissing() {
		return response != null && response.getMessage().equals("EMPTY_ID_OR_PIN");
	}
}
