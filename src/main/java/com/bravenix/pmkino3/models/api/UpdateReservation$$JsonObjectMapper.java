/*
 * Converts between JSON objects and UpdateReservation instances with Jackson's streaming API.
 * parse loops over the keys of one object and calls parseField for each value; parseField fills
 * lockTime, performanceId and seats and ignores any other key. Seat elements are handled by the
 * Seat mapper in both directions.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bravenix.pmkino3.models.Seat;

public final class UpdateReservation$$JsonObjectMapper extends JsonMapper<UpdateReservation> {
  private static final JsonMapper<Seat> seatMapper = LoganSquare.mapperFor(Seat.class);

  @Override
  public UpdateReservation parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UpdateReservation instance = new UpdateReservation();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped whole, and null is returned instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value that parseField left unread, including the value of an unknown
      // key, so the loop stays aligned on keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateReservation instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("lockTime".equals(fieldName)) {
      // Jackson's getValueAsInt gives 0 when the value cannot be read as an int, so a missing or
      // non-numeric lock time reads as 0.
      instance.lockTime = jsonParser.getValueAsInt();
    } else if ("performanceID".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    } else if ("seats".equals(fieldName)) {
      // A seats value that is not an array, such as JSON null, sets seats to null, while an empty
      // array gives an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<Seat> collection1 = new java.util.ArrayList<Seat>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          Seat item;
          // Each element is handed to the Seat mapper and its result is added as returned.
          item = seatMapper.parse(jsonParser);
          collection1.add(item);
        }
        instance.seats = collection1;
      } else {
        instance.seats = null;
      }
    }
  }

  @Override
  public void serialize(UpdateReservation object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // lockTime is always written, even when it is 0, while performanceID and seats are left out
    // when null.
    jsonGenerator.writeNumberField("lockTime", object.lockTime);
    if (object.performanceId != null) {
      jsonGenerator.writeStringField("performanceID", object.performanceId);
    }
    java.util.List<Seat> lslist = object.seats;
    if (lslist != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat lslistItem : lslist) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (lslistItem != null) {
          seatMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
