/*
 * Copies the cinema_switched and pntf_mvid extras into MainActivity's fields, and leaves each
 * field untouched when its extra is absent.
 */
package com.bravenix.pmkino3.views.main;

import com.f2prateek.dart.Dart;

public class MainActivity$$ExtraInjector {
	public static void inject(Dart.Finder finder, com.bravenix.pmkino3.views.main.MainActivity target, Object source) {
		Object object;
		object = finder.getExtra(source, "cinema_switched");
		if (object != null) {
			target.switchedCinemas = (java.lang.Boolean)object;
		}
		object = finder.getExtra(source, "pntf_mvid");
		if (object != null) {
			target.highlightMovieId = (java.lang.Long)object;
		}
	}

}
