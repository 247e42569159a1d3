/*
 * Maps CreatePassbook.Response to and from JSON. It handles its own "passbook" key through a
 * lazily cached LoganSquare type converter and hands every other key to the ApiResponse mapper.
 * Parsing uses the same object-walking loop as the request mapper. Serialization writes the
 * passbook first and then the ApiResponse fields into the same open object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.Passbook;

import java.io.IOException;

public final class CreatePassbook$Response$$JsonObjectMapper extends JsonMapper<CreatePassbook.Response> {
  /**
   * Resolved once at class load. It supplies the fields inherited from ApiResponse in both
   * directions.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  private static TypeConverter<Passbook> PASSBOOK__com_bravenix_pmkino3_models_Passbook__TYPE_CONVERTER;

  private static final TypeConverter<Passbook> getPassbookConverter() {
    if (PASSBOOK__com_bravenix_pmkino3_models_Passbook__TYPE_CONVERTER == null) {
      PASSBOOK__com_bravenix_pmkino3_models_Passbook__TYPE_CONVERTER = LoganSquare.typeConverterFor(Passbook.class);
    }
    return PASSBOOK__com_bravenix_pmkino3_models_Passbook__TYPE_CONVERTER;
  }

  @Override
  public CreatePassbook.Response parse(JsonParser jsonParser) throws IOException {
    CreatePassbook.Response instance = new CreatePassbook.Response();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object yields null instead of a response.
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
  public void parseField(CreatePassbook.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("passbook".equals(fieldName)) {
      instance.passbook = getPassbookConverter().parse(jsonParser);
    } else {
      // Every key other than "passbook" goes to the ApiResponse mapper, which decides whether to
      // store it or ignore it.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CreatePassbook.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getPassbook() != null) {
      getPassbookConverter().serialize(object.getPassbook(), "passbook", true, jsonGenerator);
    }
    // Passing false makes the parent mapper write its fields into this object without opening or
    // closing braces of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
