/*
 * Maps a seat reservation request to and from JSON. parse walks the object key by key, and
 * parseField fills lockTime, performanceID and seats, reading each seat through the shared Seat
 * mapper and ignoring other keys. serialize writes lockTime, then performanceID and seats when
 * they are not null, with each seat going through the same mapper. The JSON key performanceID is
 * paired with the field performanceId in both methods.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.Seat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NewReservation$$JsonObjectMapper extends JsonMapper<NewReservation> {
  private static final JsonMapper<Seat> SEAT_MAPPER = LoganSquare.mapperFor(Seat.class);

  @Override
  public NewReservation parse(JsonParser p) throws IOException {
    NewReservation instance = new NewReservation();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String key = p.getCurrentName();
      p.nextToken();
      parseField(instance, key, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewReservation instance, String fieldName, JsonParser p) throws IOException {
    if ("lockTime".equals(fieldName)) {
      // Jackson gives 0 when the value cannot be read as an int.
      instance.lockTime = p.getValueAsInt();
    } else if ("performanceID".equals(fieldName)) {
      instance.performanceId = p.getValueAsString(null);
    } else if ("seats".equals(fieldName)) {
      // A seats value that is not an array, such as null, leaves seats null rather than empty.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Seat> collection56 = new ArrayList<Seat>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          Seat item6 = SEAT_MAPPER.parse(p);
          collection56.add(item6);
        }
        instance.seats = collection56;
      } else {
        instance.seats = null;
      }
    }
  }

  @Override
  public void serialize(NewReservation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // lockTime is a primitive int, so it is always written, as 0 if never set.
    jsonGenerator.writeNumberField("lockTime", object.lockTime);
    if (object.performanceId != null) {
      jsonGenerator.writeStringField("performanceID", object.performanceId);
    }
    List<Seat> lslocalseats = object.seats;
    if (lslocalseats != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat _item : lslocalseats) {
        // Null seats are skipped, so the written array can be shorter than the list.
        if (_item != null) {
          SEAT_MAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
