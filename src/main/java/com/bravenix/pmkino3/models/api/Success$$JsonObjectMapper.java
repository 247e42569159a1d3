/*
 * Converts between JSON objects and Success instances using Jackson's streaming parser and
 * generator, with the mapper looked up through LoganSquare. parse walks each key of one object and
 * hands its value to parseField, which sets the success flag itself and passes every other key to
 * the ApiResponse mapper. serialize writes the success flag first and then lets the ApiResponse
 * mapper add its own fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class Success$$JsonObjectMapper extends JsonMapper<Success> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  @Override
  public Success parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Success instance = new Success();
    // A parser that has not been advanced yet is stepped onto its first token, so a fresh parser
    // works like one already positioned on an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty Success.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any object or array value that parseField left unread, so the next nextToken
      // lands on a key or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Success instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(Success object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("success", object.isSuccess());
    // Passing false keeps the parent mapper from opening or closing its own object, so its fields
    // join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
