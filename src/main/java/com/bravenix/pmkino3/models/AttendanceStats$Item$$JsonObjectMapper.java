/*
 * Converts one AttendanceStats.Item to and from JSON. Most keys map to primitive or string fields.
 * The timeUtc key goes through a ZonedDateTime converter that LoganSquare supplies. Key names
 * differ from field names in three places: is3D, index and timeUtc.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AttendanceStats$Item$$JsonObjectMapper extends JsonMapper<AttendanceStats.Item> {
  private static TypeConverter<org.threeten.bp.ZonedDateTime> org_threeten_bp_ZonedDateTime_type_converter;
  /**
   * The converter is looked up on first use, stored in the static field and reused afterwards.
   */
  private static final TypeConverter<org.threeten.bp.ZonedDateTime> getorg_threeten_bp_ZonedDateTime_type_converter() {
    if (org_threeten_bp_ZonedDateTime_type_converter == null) {
      org_threeten_bp_ZonedDateTime_type_converter = LoganSquare.typeConverterFor(org.threeten.bp.ZonedDateTime.class);
    }
    return org_threeten_bp_ZonedDateTime_type_converter;
  }

  @Override
  public AttendanceStats.Item parse(JsonParser jsonParser) throws IOException {
    AttendanceStats.Item instance = new AttendanceStats.Item();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object performance entry yields null, and the stats mapper adds that null to its list.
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
  public void parseField(AttendanceStats.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key is spelled is3D while the field is is3d.
    if ("is3D".equals(fieldName)) {
      instance.is3d = jsonParser.getValueAsBoolean();
    } else if ("index".equals(fieldName)) {
      // The JSON key index fills movieIndex.
      instance.movieIndex = jsonParser.getValueAsInt();
    } else if ("movieName".equals(fieldName)) {
      instance.movieName = jsonParser.getValueAsString(null);
    } else if ("purchasedCount".equals(fieldName)) {
      instance.purchasedCount = jsonParser.getValueAsInt();
    } else if ("reservedCount".equals(fieldName)) {
      instance.reservedCount = jsonParser.getValueAsInt();
    } else if ("theatreName".equals(fieldName)) {
      instance.theatreName = jsonParser.getValueAsString(null);
    } else if ("timeUtc".equals(fieldName)) {
      // The converter reads the current value token, and the result is cast to ZonedDateTime.
      instance.time = (org.threeten.bp.ZonedDateTime) getorg_threeten_bp_ZonedDateTime_type_converter().parse(jsonParser);
    } else if ("weekAtTheatre".equals(fieldName)) {
      // Only an explicit -1 in the JSON makes the week unknown to the model; an absent key leaves
      // 0, which reads as week 0.
      instance.weekAtTheatre = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AttendanceStats.Item object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    jsonGenerator.writeBooleanField("is3D", object.is3d);
    // index and the counts are primitives and are written every time; the nullable fields below
    // are left out when null.
    jsonGenerator.writeNumberField("index", object.getMovieIndex());
    if (object.getMovieName() != null) jsonGenerator.writeStringField("movieName", object.getMovieName());
    jsonGenerator.writeNumberField("purchasedCount", object.purchasedCount);
    jsonGenerator.writeNumberField("reservedCount", object.reservedCount);
    if (object.getTheatreName() != null) jsonGenerator.writeStringField("theatreName", object.getTheatreName());
    if (object.getTime() != null) {
      // Passing the field name with true makes the converter write the timeUtc key along with its
      // value.
      getorg_threeten_bp_ZonedDateTime_type_converter().serialize(object.getTime(), "timeUtc", true, jsonGenerator);
    }
    // A stored -1 is written as-is, so the unknown-week marker survives a round trip.
    jsonGenerator.writeNumberField("weekAtTheatre", object.weekAtTheatre);
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
