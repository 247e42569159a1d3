/*
 * Reads and writes the GetCinemas response, whose only own field is the "cinemas" array. Each
 * array element is parsed and written by the Cinema mapper, and every other field name is handed
 * to the ApiResponse mapper. The parse loop, the skipChildren step and the rule of returning null
 * for a non-object match the other response mappers in this package.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.Cinema;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetCinemas$$JsonObjectMapper extends JsonMapper<GetCinemas> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);
  private static final JsonMapper<Cinema> cinemaMapper = LoganSquare.mapperFor(Cinema.class);

  @Override
  public GetCinemas parse(JsonParser jsonParser) throws IOException {
    GetCinemas instance = new GetCinemas();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetCinemas instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cinemas".equals(fieldName)) {
      // Any value other than an array, including JSON null, leaves cinemas null. An empty array
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Cinema> collection1 = new ArrayList<Cinema>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Cinema collection1Item = cinemaMapper.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.cinemas = collection1;
      } else {
        instance.cinemas = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetCinemas object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Cinema> list1 = object.getCinemas();
    // A null list writes no "cinemas" key at all, and null elements inside the list are dropped
    // from the array.
    if (list1 != null) {
      jsonGenerator.writeFieldName("cinemas");
      jsonGenerator.writeStartArray();
      for (Cinema element1 : list1) {
        if (element1 != null) {
          cinemaMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Runs after the array, and with false, so the ApiResponse fields share the braces written
    // here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
