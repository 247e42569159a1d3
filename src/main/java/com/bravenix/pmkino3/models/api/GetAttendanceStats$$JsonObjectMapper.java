/*
 * Converts GetAttendanceStats to and from a JSON object that holds one date key. parse checks for
 * an object, walks its keys and lets parseField read the date through a LocalDate converter; other
 * keys are skipped. serialize writes the date through the same converter and leaves the key out
 * when the date is null. The converter comes from LoganSquare on first use and is then kept in a
 * static field for all later calls.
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

public final class GetAttendanceStats$$JsonObjectMapper extends JsonMapper<GetAttendanceStats> {
  /**
   * Null until getLocalDateConverter first runs.
   */
  private static TypeConverter<LocalDate> localDateConverter;

  @Override
  public GetAttendanceStats parse(JsonParser jsonParser) throws IOException {
    GetAttendanceStats instance = new GetAttendanceStats();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input, such as a JSON null, is skipped and gives null instead of an instance
      // with no date.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After the converter has read a value, skipping children keeps the parser lined up on the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetAttendanceStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = getLocalDateConverter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(GetAttendanceStats object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.date != null) {
      // Passing true asks the converter to write the field name as well as the value.
      getLocalDateConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<LocalDate> getLocalDateConverter() {
    // Looked up lazily, so LoganSquare is only asked once a date is first read or written.
    if (localDateConverter == null) {
      localDateConverter = LoganSquare.typeConverterFor(LocalDate.class);
    }
    return localDateConverter;
  }
}
