/*
 * Reads and writes a CinemaLocation as a JSON object with numeric lat and lng fields, using
 * Jackson's streaming parser and generator under LoganSquare's JsonMapper contract. parse walks
 * the object key by key and hands each value to parseField, which sets only the two known keys and
 * ignores all others.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CinemaLocation$$JsonObjectMapper extends JsonMapper<CinemaLocation> {
  @Override
  public CinemaLocation parse(JsonParser jp) throws IOException {
    CinemaLocation object = new CinemaLocation();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any value that is not an object, such as an array, scalar or JSON null, yields null rather
    // than an empty location.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(object, fieldName, jp);
      // If parseField left a nested object or array unread (an unknown key holding one),
      // skipChildren moves past it so the loop resumes at the next key.
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(CinemaLocation object, String fieldName, JsonParser jp) throws IOException {
    if ("lat".equals(fieldName)) {
      object.lat = (double) jp.getValueAsDouble();
    } else if ("lng".equals(fieldName)) {
      object.lng = (double) jp.getValueAsDouble();
    }
  }

  @Override
  public void serialize(CinemaLocation object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("lat", object.getLat());
    jgen.writeNumberField("lng", object.getLng());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
