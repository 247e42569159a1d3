/*
 * Response wrapper that carries the list of Cinema objects read from the "cinemas" field,
 * alongside whatever ApiResponse holds.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Cinema;

import java.util.List;

/**
 * @see ApiResponse
 */
@JsonObject
public class GetCinemas extends ApiResponse {

    @JsonField(name = "cinemas")
    List<Cinema> cinemas;

    public List<Cinema> getCinemas() {
        return cinemas;
    }
}
