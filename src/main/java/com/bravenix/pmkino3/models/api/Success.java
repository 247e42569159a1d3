/*
 * Adds a success flag on top of the ApiResponse fields; the matching mapper reads and writes it
 * under the key "success".
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** Default {@link ApiResponse} implementation. */
@JsonObject
public final class Success extends ApiResponse {
    @JsonField(name = "success")
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
