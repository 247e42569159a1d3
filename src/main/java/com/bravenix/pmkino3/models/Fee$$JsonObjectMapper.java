/*
 * Converts a Fee to and from a JSON object with Jackson's streaming parser and generator, as a
 * LoganSquare mapper. parse moves to the object start, then for each key steps to its value and
 * passes it to parseField, which fills the matching field and ignores unknown keys. serialize
 * writes description and type only when they are non-null, but always writes value.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Fee$$JsonObjectMapper extends JsonMapper<Fee> {

  @Override
  public Fee parse(JsonParser jp) throws IOException {
    Fee instance = new Fee();
    // A parser that has not started yet has no current token, so it is advanced once before the
    // start-object check.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A non-object value such as null, an array or a scalar is skipped whole and gives null, not
    // an empty Fee.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If an unknown key holds a nested object or array, this skips it so the loop resumes at the
      // next field name; after a scalar it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Fee instance, String fieldName, JsonParser jp) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jp.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // A numeric string is converted, and a value Jackson cannot convert becomes 0.0.
      instance.value = jp.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Fee object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // value is a primitive, so it is always written, as 0.0 if it was never set.
    jsonGenerator.writeNumberField("value", object.getValue());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
