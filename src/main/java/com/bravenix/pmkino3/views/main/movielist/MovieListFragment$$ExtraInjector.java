/*
 * Copies the cinema-switch flag and the id of a movie to highlight from the source's extras into
 * the fragment's fields.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.f2prateek.dart.Dart;

public class MovieListFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, final com.bravenix.pmkino3.views.main.movielist.MovieListFragment target, Object source) {
        Object temp;
        temp = finder.getExtra(source, "cinema_switched");
        // A missing extra leaves the field unchanged; a present value is unboxed into the
        // primitive field.
        if (temp != null) target.switchedCinemas = (java.lang.Boolean) temp;
        temp = finder.getExtra(source, "pntf_mvid");
        if (temp != null) target.highlightMovieId = (java.lang.Long) temp;
    }
}
