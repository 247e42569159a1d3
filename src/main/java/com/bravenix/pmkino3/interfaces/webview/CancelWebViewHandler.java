/*
 * Adds callbacks without arguments for success and failure to a generic web view handler.
 */
package com.bravenix.pmkino3.interfaces.webview;

import com.bravenix.pmkino3.functions.Action0;

public interface CancelWebViewHandler<T> extends WebViewHandler<T>{

	void setSuccessCallback(Action0 success);

	void setFailureCallback(Action0 failure);

}
