/*
 * Reads and writes a Theatre as JSON, passing each element of seatList to the Seat mapper. `parse`
 * steps through the object's fields via `parseField` and finishes with `postDeserialize`, which
 * turns the seat list into the row and column grid the Theatre answers queries from. That grid is
 * never serialized, so it exists only after a parse. `serialize` writes id, name and the seat list
 * back under the same keys.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Theatre$$JsonObjectMapper extends JsonMapper<Theatre> {
  private static final JsonMapper<Seat> COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Seat.class);

  @Override
  public Theatre parse(JsonParser jsonParser) throws IOException {
    Theatre instance = new Theatre();
    // Moves a parser that has not yet been advanced onto its first token.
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
      // Skips nested values that parseField left unread, so the next iteration starts at a field
      // name.
      jsonParser.skipChildren();
    }
    instance.postDeserialize();
    return instance;
  }

  @Override
  public void parseField(Theatre instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("seatList".equals(fieldName)) {
      // Any non-array seatList, such as null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Seat> collection0 = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Seat _item;
          _item = COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(_item);
        }
        instance.seatList = collection0;
      } else {
        instance.seatList = null;
      }
    }
  }

  @Override
  public void serialize(Theatre object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    List<Seat> lslist = object.seatList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("seatList");
      jsonGenerator.writeStartArray();
      for (Seat lsLocal : lslist) {
        // Null seats are skipped, so they disappear from the written array.
        if (lsLocal != null) {
          COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.serialize(lsLocal, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
