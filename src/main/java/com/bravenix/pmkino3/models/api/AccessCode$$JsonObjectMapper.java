/*
 * Converts AccessCode to and from JSON with Jackson's streaming parser and generator. parse walks
 * the object's keys and passes each key to parseField, which reads only "code" and ignores the
 * rest.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccessCode$$JsonObjectMapper extends JsonMapper<AccessCode> {

  @Override
  public AccessCode parse(JsonParser jsonParser) throws IOException {
    AccessCode instance = new AccessCode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, such as JSON null or an array, is skipped and yields null
    // instead of an empty AccessCode.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField left unread, so an unknown structured value
      // does not derail the key loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccessCode instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AccessCode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalCode = object.code;
    // A null code is left out instead of being written as JSON null.
    if (lslocalCode != null) {
      jsonGenerator.writeStringField("code", lslocalCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
