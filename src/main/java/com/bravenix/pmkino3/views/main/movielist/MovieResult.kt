/*
 * Bundles loaded movies with flags for a network error and a changed list.
 */
package com.bravenix.pmkino3.views.main.movielist

import com.bravenix.pmkino3.models.Movie

data class MovieResult(
    val items: List<Movie>,
    val networkError: Boolean,
    val changedList: Boolean
)
