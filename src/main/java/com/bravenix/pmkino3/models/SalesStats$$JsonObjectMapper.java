/*
 * Converts a SalesStats to and from JSON using Jackson's streaming parser and generator. parse
 * walks the top-level object one field at a time and hands each value to parseField. parseField
 * passes the nested "counts" and "revenue" objects to their own mappers, and passes the two dates
 * to a LocalDate converter that is looked up on first use and then cached in a static field.
 * serialize writes only the fields that are non-null.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.threeten.bp.LocalDate;

public final class SalesStats$$JsonObjectMapper extends JsonMapper<SalesStats> {

  /**
   * Mappers for the nested objects are looked up once, when the class loads, and shared by every
   * call.
   */
  private static final JsonMapper<SalesStats.Counts> COUNTS_MAPPER = LoganSquare.mapperFor(SalesStats.Counts.class);

  private static final JsonMapper<SalesStats.Revenue> REVENUE_MAPPER = LoganSquare.mapperFor(SalesStats.Revenue.class);

  /**
   * Starts out null and is filled by getLocalDateTypeConverter on first use.
   */
  private static TypeConverter<LocalDate> localDateTypeConverter;

  @Override
  public SalesStats parse(JsonParser jsonParser) throws IOException {
    SalesStats instance = new SalesStats();
    // A parser that has not yet been advanced has no current token, so step onto the first token
    // before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, gives null instead of a
    // SalesStats; skipChildren consumes an array so the stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value had an unknown name and was an object or array, skip all of it so the next
      // nextToken lands on a field name or END_OBJECT; after a known nested object the parser
      // already sits on its END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SalesStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names not listed here are ignored and leave the field at its default.
    if ("counts".equals(fieldName)) {
      instance.counts = COUNTS_MAPPER.parse(jsonParser);
    } else if ("dateFrom".equals(fieldName)) {
      instance.dateFrom = getLocalDateTypeConverter().parse(jsonParser);
    } else if ("dateTo".equals(fieldName)) {
      instance.dateTo = getLocalDateTypeConverter().parse(jsonParser);
    } else if ("revenue".equals(fieldName)) {
      instance.revenue = REVENUE_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SalesStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so a field that is missing on input is still missing on
    // output.
    if (object.counts != null) {
      jsonGenerator.writeFieldName("counts");
      COUNTS_MAPPER.serialize(object.counts, jsonGenerator, true);
    }
    if (object.dateFrom != null) {
      // Passing true makes the converter write the "dateFrom" name itself before the value.
      getLocalDateTypeConverter().serialize(object.dateFrom, "dateFrom", true, jsonGenerator);
    }
    if (object.dateTo != null) {
      getLocalDateTypeConverter().serialize(object.dateTo, "dateTo", true, jsonGenerator);
    }
    if (object.revenue != null) {
      jsonGenerator.writeFieldName("revenue");
      REVENUE_MAPPER.serialize(object.revenue, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<LocalDate> getLocalDateTypeConverter() {
    if (localDateTypeConverter == null) {
      localDateTypeConverter = LoganSquare.typeConverterFor(LocalDate.class);
    }
    return localDateTypeConverter;
  }
}
