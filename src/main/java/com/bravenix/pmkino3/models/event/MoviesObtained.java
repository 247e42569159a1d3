/*
 * Event carrying a list of movies; the constructor stores the list reference as given, and
 * getMovies returns that same reference.
 */
package com.bravenix.pmkino3.models.event;

import com.bravenix.pmkino3.models.Movie;

import java.util.List;

public class MoviesObtained implements Event {

	private final List<Movie> movies;


	public MoviesObtained(List<Movie> movies) {
		this.movies = movies;
	}


	public List<Movie> getMovies() {
		return movies;
	}
}
