package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class RetrieveCart$Request {
	@JsonField(name = "asyncRequestID")
	String asyncRequestId;

	RetrieveCart$Request() {
	}

	public RetrieveCart$Request(String _request_id) {
		asyncRequestId = _request_id;
	}
}
