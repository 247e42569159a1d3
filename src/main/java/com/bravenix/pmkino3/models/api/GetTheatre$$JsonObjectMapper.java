/*
 * Reads and writes a GetTheatre response as JSON with Jackson's streaming parser and generator.
 * parse walks the object's keys one at a time. It handles "theatre" through the Theatre mapper and
 * hands every other key to the ApiResponse mapper, so inherited fields are filled on the same
 * instance. serialize writes theatre first, then lets the parent write its fields into the same
 * object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.Theatre;

import java.io.IOException;

public final class GetTheatre$$JsonObjectMapper extends JsonMapper<GetTheatre> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);  private static final JsonMapper<Theatre> COM_BRAVENIX_PMKINO3_MODELS_THEATRE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Theatre.class);

  @Override
  public GetTheatre parse(JsonParser jsonParser) throws IOException {
    GetTheatre instance = new GetTheatre();
    // A fresh parser has no current token yet, so it advances once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as null or an array, is skipped whole, and the result
    // is null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the field handler left the parser on the start of a nested value it did not read, this
      // skips that value, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetTheatre instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("theatre".equals(fieldName)) {
      instance.theatre = COM_BRAVENIX_PMKINO3_MODELS_THEATRE__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetTheatre object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null theatre is left out of the output rather than written as null.
    if (object.theatre != null) {
      jsonGenerator.writeFieldName("theatre");
      COM_BRAVENIX_PMKINO3_MODELS_THEATRE__JSONOBJECTMAPPER.serialize(object.theatre, jsonGenerator, true);
    }
    // Passing false makes the parent write its fields into the already open object instead of a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
