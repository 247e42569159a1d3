/*
 * Converts a sales-statistics request between JSON and GetSalesStats.Request through LoganSquare's
 * mapper contract on Jackson's streaming parser and generator. parse walks one JSON object key by
 * key and hands each value to parseField, which fills from, slices and to and ignores other keys.
 * serialize writes the same three keys. Both directions share one lazily fetched LocalDate
 * converter for the two date fields.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.threeten.bp.LocalDate;

public final class GetSalesStats$Request$$JsonObjectMapper extends JsonMapper<GetSalesStats.Request> {
  /**
   * Shared by all calls and filled on first use by getLocalDateTypeConverter.
   */
  private static TypeConverter<LocalDate> localDateTypeConverter;

  @Override
  public GetSalesStats.Request parse(JsonParser p) throws IOException {
    GetSalesStats.Request instance = new GetSalesStats.Request();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // Input that is not an object, such as JSON null or an array, is skipped whole and yields null
    // rather than an empty request.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String key = p.getCurrentName();
      p.nextToken();
      parseField(instance, key, p);
      // After a nested value that parseField did not consume, this moves past its end so the next
      // nextToken lands on the next key. After a scalar it does nothing.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetSalesStats.Request instance, String fieldName, JsonParser p) throws IOException {
    if ("from".equals(fieldName)) {
      instance.from = getLocalDateTypeConverter().parse(p);
    } else if ("slices".equals(fieldName)) {
      instance.slices = p.getValueAsLong();
    } else if ("to".equals(fieldName)) {
      instance.to = getLocalDateTypeConverter().parse(p);
    }
  }

  @Override
  public void serialize(GetSalesStats.Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.from != null) {
      getLocalDateTypeConverter().serialize(object.from, "from", true, jsonGenerator);
    }
    // slices is a primitive long, so it is always written, as 0 when never set. The dates are
    // omitted when null.
    jsonGenerator.writeNumberField("slices", object.slices);
    if (object.to != null) {
      getLocalDateTypeConverter().serialize(object.to, "to", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * The converter is looked up in LoganSquare's registry only while the field is null. The check
   * is not synchronized, so concurrent first calls may each perform the lookup.
   */
  private static final TypeConverter<LocalDate> getLocalDateTypeConverter() {
    if (localDateTypeConverter == null) {
      localDateTypeConverter = LoganSquare.typeConverterFor(LocalDate.class);
    }
    return localDateTypeConverter;
  }
}
