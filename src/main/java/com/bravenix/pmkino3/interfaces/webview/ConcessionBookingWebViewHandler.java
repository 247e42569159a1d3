/*
 * Adds to a generic web view handler a pair of listeners for the outcome of a concession booking.
 */
package com.bravenix.pmkino3.interfaces.webview;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.web.ConcessionBookingError;
import com.bravenix.pmkino3.models.web.ConcessionBookingSuccess;

public interface ConcessionBookingWebViewHandler<T> extends WebViewHandler<T> {

	/**
	 * Both listeners take an Optional, so the success or error payload may be absent when a
	 * listener is called.
	 */
	void setListener(Action1<Optional<ConcessionBookingSuccess>> onSuccess, Action1<Optional<ConcessionBookingError>> onError);
}
