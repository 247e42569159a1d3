/*
 * Reads and writes the inherited "status" key for ApiResponse subclasses. Their mappers call
 * parseField and serialize here for the keys they do not handle themselves.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class ApiResponse$$JsonObjectMapper extends JsonMapper<ApiResponse> {

  @Override
  public ApiResponse parse(JsonParser jsonParser) throws IOException {
    // Always null, because ApiResponse is abstract and has no instance to fill.
    return null;
  }

  @Override
  public void parseField(ApiResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("status".equals(fieldName)) {
      instance.httpStatus = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when unset, so an unread status goes out as -1.
    jsonGenerator.writeNumberField("status", object.getHttpStatus());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
