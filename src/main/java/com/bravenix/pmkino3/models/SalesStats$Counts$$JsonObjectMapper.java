/*
 * Reads and writes SalesStats.Counts as a JSON object holding four integer fields. parse checks
 * that the input is an object, then loops over its fields and passes each one to parseField.
 * serialize always writes all four numbers. Because of this, a field that is missing on input
 * stays at 0 and is then written out as 0.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SalesStats$Counts$$JsonObjectMapper extends JsonMapper<SalesStats.Counts> {

  @Override
  public SalesStats.Counts parse(JsonParser jsonParser) throws IOException {
    SalesStats.Counts instance = new SalesStats.Counts();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as null, gives null instead of an empty Counts.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value under an unrecognised name, so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesStats.Counts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("newBookings".equals(fieldName)) {
      // getValueAsInt converts as it reads: the string "12" gives 12, a float 3.9 is truncated to
      // 3, and null or non-numeric text gives 0.
      instance.newBookings = jsonParser.getValueAsInt();
    } else if ("oldBookings".equals(fieldName)) {
      instance.oldBookings = jsonParser.getValueAsInt();
    } else if ("purchases".equals(fieldName)) {
      instance.purchases = jsonParser.getValueAsInt();
    } else if ("reservations".equals(fieldName)) {
      instance.reservations = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SalesStats.Counts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The int fields cannot be null, so they are written without checks.
    jsonGenerator.writeNumberField("newBookings", object.newBookings);
    jsonGenerator.writeNumberField("oldBookings", object.oldBookings);
    jsonGenerator.writeNumberField("purchases", object.purchases);
    jsonGenerator.writeNumberField("reservations", object.reservations);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
