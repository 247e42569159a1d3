/*
 * Error body returned by the API, holding a numeric code and an error message alongside whatever
 * ApiResponse adds.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class ErrorResponse extends ApiResponse {
  /**
   * Stays -1 when the parsed body had no code key.
   */
  @JsonField(name = "code") int code = -1;
  @JsonField(name = "error") String error;

  public String getMessage() {
    return error;
  }

  public int getCode() {
    return code;
  }

  /**
   * Prints the HTTP status from ApiResponse and the error message, but not code.
   */
  @Override public String toString() {
    return "ErrorResponse{"
        + "httpStatus="
        + getHttpStatus()
        + ",error="
        + '\''
        + error
        + '\''
        + '}';
  }
}
