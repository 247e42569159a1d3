/*
 * A LoganSquare mapper that reads and writes TimestampedMessage as a JSON object with data and
 * timestamp fields, using a Jackson streaming parser and generator. parse walks the object field
 * by field and hands each value to parseField, which ignores any name it does not know.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TimestampedMessage$$JsonObjectMapper extends JsonMapper<TimestampedMessage> {

  @Override
  public TimestampedMessage parse(JsonParser jp) throws IOException {
    TimestampedMessage object = new TimestampedMessage();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, such as an array or a scalar, is skipped whole and yields null rather
      // than a partial object.
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // When the value was an object or an array, for example an unknown nested field, this steps
      // over its contents so the next nextToken lands on the following field name. For scalars it
      // does nothing.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TimestampedMessage object, String fieldName, JsonParser jp) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-text value such as an object yields null instead of failing.
      object.data = jp.getValueAsString(null);
    } else if ("timestamp".equals(fieldName)) {
      // A value that cannot be read as a number leaves timestamp at 0.
      object.timestamp = jp.getValueAsLong();
    }
  }

  @Override
  public void serialize(TimestampedMessage object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.data != null) {
      jgen.writeStringField("data", object.data);
    }
    // timestamp is always written, even when it is 0, while a null data field is omitted.
    jgen.writeNumberField("timestamp", object.timestamp);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
