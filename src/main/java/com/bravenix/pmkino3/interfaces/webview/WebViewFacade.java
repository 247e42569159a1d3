/*
 * Wraps a web view so that JavaScript bridge objects can be registered in chained calls.
 */
package com.bravenix.pmkino3.interfaces.webview;

public interface WebViewFacade {

	WebViewFacade addJavascriptInterface(Object obj, String interfaceName);

}
