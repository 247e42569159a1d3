/*
 * API response holding an optional list of movies, filled from the movies key.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.Movie

@JsonObject
class GetMovies : ApiResponse() {
    @JsonField(name = ["movies"]) var movies: List<Movie>? = null
}
