package com.bravenix.pmkino3.interfaces.webview;

import com.bravenix.pmkino3.models.payment.FailureDetectionResult;

/**
 * Success and failure are tested by separate calls on the same converted page value.
 */
public interface PaymentWebViewHandler<T> extends WebViewHandler<T> {

	/**
	 * Detects a payment success for this payment method.
	 */
	boolean isSuccess(T url);

	/**
	 * Detects a payment failure for this payment method.
	 */
	FailureDetectionResult isFailure(T url);
}
