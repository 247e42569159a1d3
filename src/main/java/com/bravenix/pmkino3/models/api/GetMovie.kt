/*
 * API response carrying one optional movie, read from the movie key; get returns it unchanged.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.Movie

@JsonObject
class GetMovie : ApiResponse() {
    @JsonField(name = ["movie"]) var movie: Movie? = null

    fun get(): Movie?  {
        return movie
    }
}
