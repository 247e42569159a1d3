/*
 * Reads and writes the JSON form of GetOccupancy with Jackson's token stream. parse accepts only
 * an object, loops over its fields and gives each one to parseField. parseField builds the "seats"
 * list element by element through the Seat mapper and passes other keys to the ApiResponse mapper.
 * serialize writes the seats array, skipping null entries, before the parent fields, all inside
 * one object.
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

public final class GetOccupancy$$JsonObjectMapper extends JsonMapper<GetOccupancy> {
  /**
   * Both mappers come from LoganSquare once, at class load, and are reused for every object.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);  private static final JsonMapper<Seat> COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Seat.class);

  @Override
  public GetOccupancy parse(JsonParser jsonParser) throws IOException {
    GetOccupancy instance = new GetOccupancy();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the value is not an object it is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any unread nested value so the next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetOccupancy instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("seats".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Seat> collection1 = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Seat item1;
          // Each array element, including a JSON null, is passed to the Seat mapper, and its
          // result is stored without a null check.
          item1 = COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.seats = collection1;
      } else {
        // A non-array value such as null leaves seats null, which serialize then omits.
        instance.seats = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetOccupancy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Seat> lslist1 = object.getSeats();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat lslistItem1 : lslist1) {
        // Null seats are dropped, so the written array can be shorter than the list.
        if (lslistItem1 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Parent fields are written after "seats"; false stops a second pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
