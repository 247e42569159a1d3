/*
 * Fills WebContentFragment.url from the "web_url" extra found through the Dart finder. If that
 * extra is missing it throws IllegalStateException instead of leaving url null.
 */
package com.bravenix.pmkino3.views.web;

import com.f2prateek.dart.Dart;

public class WebContentFragment$$ExtraInjector {

	public static void inject(Dart.Finder finder, WebContentFragment target, Object source) {
		Object extra = finder.getExtra(source, "web_url");
		if(extra == null) {
			throw new IllegalStateException("Required extra with key 'web_url' for field 'url' was not found. If this extra is optional add '@Nullable' annotation.");
		}
		// The cast throws ClassCastException when the extra is present but is not a String.
		target.url = (java.lang.String) extra;
	}
}
