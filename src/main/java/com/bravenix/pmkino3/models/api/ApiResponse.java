/*
 * Base for API responses that carry a numeric "status" value.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public abstract class ApiResponse {

    @JsonField(name = "status")
    int httpStatus = -1;

    public int getHttpStatus() {
        return httpStatus;
    }
}
