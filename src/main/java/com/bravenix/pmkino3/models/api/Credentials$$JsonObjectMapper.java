/*
 * Mapper for the abstract Credentials type that has no fields of its own. parse returns null
 * without moving the parser, and parseField ignores every key. serialize writes only the braces,
 * and only when asked. When subclass mappers delegate to it, nothing is added.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class Credentials$$JsonObjectMapper extends JsonMapper<Credentials> {
  @Override
  public Credentials parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(Credentials instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(Credentials object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
