/*
 * Case-insensitive substring filter. The search text is lowercased once at construction and
 * compared with the lowercased string that func extracts from each movie.
 */
package com.bravenix.pmkino3.models.filter;

import com.bravenix.pmkino3.functions.Func1;
import com.bravenix.pmkino3.models.Movie;

public final class MovieTextFilter implements Filter<Movie> {

	private final String text;
	private final Func1<Movie, String> func;


	public MovieTextFilter(String text, Func1<Movie, String> func) {
		// text must be non-null. An empty text matches every movie, since contains("") is always
		// true; func must also return non-null strings.
		this.text = text.toLowerCase();
		this.func = func;
	}


	@Override
	public boolean matches(Movie element) {
		final String test = func.call(element);
		return test.toLowerCase().contains(text);
	}


	@Override
	public String toString() {
		return "MovieTextFilter {" + text + "}";
	}
}
