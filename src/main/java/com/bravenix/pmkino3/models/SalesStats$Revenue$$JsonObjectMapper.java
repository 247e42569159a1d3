/*
 * Reads and writes SalesStats.Revenue as a JSON object holding four money amounts, each stored as
 * a float. The flow is the same as for Counts: parse checks that the input is an object, then
 * passes each field to parseField, and serialize writes all four numbers. A missing field
 * therefore parses as 0.0 and is written back as 0.0.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SalesStats$Revenue$$JsonObjectMapper extends JsonMapper<SalesStats.Revenue> {

  @Override
  public SalesStats.Revenue parse(JsonParser jsonParser) throws IOException {
    SalesStats.Revenue instance = new SalesStats.Revenue();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that is not an object gives null, not an empty Revenue.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesStats.Revenue instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("concessions".equals(fieldName)) {
      // The value is read as a double and then narrowed to float, which keeps only about 7
      // significant digits: 1234567.89 becomes 1234567.875. Null or non-numeric text gives 0.0.
      instance.concessions = (float) jsonParser.getValueAsDouble();
    } else if ("newBookings".equals(fieldName)) {
      instance.newBookings = (float) jsonParser.getValueAsDouble();
    } else if ("oldBookings".equals(fieldName)) {
      instance.oldBookings = (float) jsonParser.getValueAsDouble();
    } else if ("tickets".equals(fieldName)) {
      instance.tickets = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(SalesStats.Revenue object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Writes the stored float, so any precision lost while parsing stays lost.
    jsonGenerator.writeNumberField("concessions", object.concessions);
    jsonGenerator.writeNumberField("newBookings", object.newBookings);
    jsonGenerator.writeNumberField("oldBookings", object.oldBookings);
    jsonGenerator.writeNumberField("tickets", object.tickets);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
