/*
 * Declares a web view handler generic over a page type T that convert builds from a string. For
 * both page start and page finish it pairs a willHandle check with an onHandle action, and it also
 * decides whether to intercept back presses.
 */
package com.bravenix.pmkino3.interfaces.webview;

public interface WebViewHandler<T> {

	void setup(WebViewFacade webView);


	T convert(String data);


	boolean willHandlePageStarted(T page);

	void onHandlePageStarted(WebViewFacade webView, T page);


	boolean willHandlePageFinished(T page);

	void onHandlePageFinished(WebViewFacade webView, T page);


	/**
	 * intercept the back button or not.
	 */
	boolean interceptBackPress();

}
