/*
 * Maps a GetMovies response to its movies list, which is passed on as a single emission.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Movie
import com.bravenix.pmkino3.models.api.GetMovies

import io.reactivex.functions.Function

internal object DefaultApiManagerGetMoviesClosure : Function<GetMovies, List<Movie>> {
    override fun apply(movies: GetMovies) = movies.movies
}
