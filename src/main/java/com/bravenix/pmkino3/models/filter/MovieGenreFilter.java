/*
 * Movie filter that compares a movie's genres with a selected set through
 * PMUtil.collectionContainsAny. An empty selection matches every movie.
 */
package com.bravenix.pmkino3.models.filter;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.util.PMUtil;

import java.util.Collection;
import java.util.List;

public final class MovieGenreFilter implements Filter<Movie> {

	private final Collection<Genre> genres;


	public MovieGenreFilter(Collection<Genre> genres) {
		this.genres = genres;
	}


	@Override
	public boolean matches(Movie element) {
		if (genres.isEmpty()) { return true; }
		List<Genre> elementGenres = element.getGenres();
		// A movie with no genres never matches a non-empty selection, because the empty check
		// short-circuits before the utility is called.
		return !elementGenres.isEmpty() && PMUtil.collectionContainsAny(genres, elementGenres);
	}


	@Override
	public String toString() {
		return "MovieGenreFilter {" +
			   "genres=" + genres +
			   '}';
	}
}
