/*
 * Unwraps a GetMovie response into its Movie by calling get() on the response.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Movie
import com.bravenix.pmkino3.models.api.GetMovie

import io.reactivex.functions.Function

internal object DefaultApiManagerGetMovieClosure : Function<GetMovie, Movie> {
    override fun apply(movie: GetMovie) = movie.get()
}
