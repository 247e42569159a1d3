/*
 * Reads and writes RatingSummary JSON. parse walks one object's keys, and parseField fills
 * average, count and the provider id and ignores other keys. serialize always writes average and
 * count, and writes id only when it is set. The provider id goes through the RatingProvider
 * converter registered with LoganSquare, which is looked up once and cached.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RatingSummary$$JsonObjectMapper extends JsonMapper<RatingSummary> {
  private static TypeConverter<RatingProvider> ratingProviderTypeConverter;

  @Override
  public RatingSummary parse(JsonParser jsonParser) throws IOException {
    RatingSummary object = new RatingSummary();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null instead of a summary with zero values.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the unread nested content of unknown keys.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(RatingSummary object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("average".equals(fieldName)) {
      // The value is read as a double and then narrowed to float, so 4.123456789 becomes about
      // 4.123457; a missing key leaves 0.
      object.average = (float) jsonParser.getValueAsDouble();
    } else if ("count".equals(fieldName)) {
      object.count = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      object.id = getRatingProviderTypeConverter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(RatingSummary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so a summary parsed without these keys is written back
    // with 0 for each.
    jsonGenerator.writeNumberField("average", object.getAverage());
    jsonGenerator.writeNumberField("count", object.getCount());
    if (object.getId() != null) {
      getRatingProviderTypeConverter().serialize(object.getId(), "id", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<RatingProvider> getRatingProviderTypeConverter() {
    if (ratingProviderTypeConverter == null) {
      ratingProviderTypeConverter = LoganSquare.typeConverterFor(RatingProvider.class);
    }
    return ratingProviderTypeConverter;
  }
}
