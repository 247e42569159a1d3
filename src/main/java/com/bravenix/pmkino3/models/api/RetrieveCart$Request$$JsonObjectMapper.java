/*
 * Converts between JSON and RetrieveCart.Request with Jackson streaming. parse walks one object
 * token by token and hands each key to parseField, which fills only asyncRequestId from the
 * "asyncRequestID" key. serialize writes that key back only when it is set.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RetrieveCart$Request$$JsonObjectMapper extends JsonMapper<RetrieveCart.Request> {
  @Override
  public RetrieveCart.Request parse(JsonParser jsonParser) throws IOException {
    RetrieveCart.Request instance = new RetrieveCart.Request();
    // A fresh parser has no current token yet, so the first one is pulled here. A parser that an
    // enclosing mapper has already positioned keeps its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser still sits on the value. skipChildren jumps past a nested
      // object or array, so unread keys do not derail the loop, and it does nothing for scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RetrieveCart.Request instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("asyncRequestID".equals(fieldName)) {
      instance.asyncRequestId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RetrieveCart.Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.asyncRequestId != null) {
      jsonGenerator.writeStringField("asyncRequestID", object.asyncRequestId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
