/*
 * Converts CreatePassbook.Request objects to and from JSON using LoganSquare over the Jackson
 * streaming API. parse walks one JSON object token by token and hands each named value to
 * parseField. parseField stores most values as plain strings and sends "method" and "resolution"
 * through type converters that are looked up lazily and cached in static fields. serialize writes
 * the same keys back and skips any null field, so a round trip keeps only the fields that were
 * set.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.PassbookResolution;

import java.io.IOException;

public final class CreatePassbook$Request$$JsonObjectMapper extends JsonMapper<CreatePassbook.Request> {
  /**
   * Cached converter, null until the getter below first runs. The check-then-assign is not
   * synchronized, so two threads may both look it up, and the later assignment stays.
   */
  private static TypeConverter<PassbookResolution> PASSBOOKRESOLUTION__com_bravenix_pmkino3_models_PassbookResolution__TYPE_CONVERTER;

  private static final TypeConverter<PassbookResolution> getPassbookResolutionConverter() {
    if (PASSBOOKRESOLUTION__com_bravenix_pmkino3_models_PassbookResolution__TYPE_CONVERTER == null) {
      PASSBOOKRESOLUTION__com_bravenix_pmkino3_models_PassbookResolution__TYPE_CONVERTER = LoganSquare.typeConverterFor(PassbookResolution.class);
    }
    return PASSBOOKRESOLUTION__com_bravenix_pmkino3_models_PassbookResolution__TYPE_CONVERTER;
  }

  private static TypeConverter<CartType> CARTTYPE__com_bravenix_pmkino3_models_CartType__TYPE_CONVERTER;

  private static final TypeConverter<CartType> getCartTypeConverter() {
    if (CARTTYPE__com_bravenix_pmkino3_models_CartType__TYPE_CONVERTER == null) {
      CARTTYPE__com_bravenix_pmkino3_models_CartType__TYPE_CONVERTER = LoganSquare.typeConverterFor(CartType.class);
    }
    return CARTTYPE__com_bravenix_pmkino3_models_CartType__TYPE_CONVERTER;
  }

  @Override
  public CreatePassbook.Request parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks, so it is simply dropped when the input is
    // not an object.
    CreatePassbook.Request instance = new CreatePassbook.Request();
    // A fresh parser has no current token yet, so it is advanced once. A parser already sitting on
    // the object's start is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than a partly filled request.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value and lets parseField consume it. skipChildren then
    // steps over any nested object or array that parseField left unread, which keeps the loop
    // aligned on the next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CreatePassbook.Request instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "method" fills cartType. Keys not matched here are ignored, and the loop in
    // parse skips their values.
    if ("method".equals(fieldName)) {
      instance.cartType = getCartTypeConverter().parse(jsonParser);
    } else if ("movieName".equals(fieldName)) {
      // getValueAsString returns scalar values as text (a number 12 becomes "12"). A JSON null or
      // a structured value gives the null default.
      instance.movieName = jsonParser.getValueAsString(null);
    } else if ("performanceID".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    } else if ("performanceStart".equals(fieldName)) {
      instance.performanceStart = jsonParser.getValueAsString(null);
    } else if ("posterUrl".equals(fieldName)) {
      instance.posterUrl = jsonParser.getValueAsString(null);
    } else if ("resolution".equals(fieldName)) {
      instance.resolution = getPassbookResolutionConverter().parse(jsonParser);
    } else if ("seatName".equals(fieldName)) {
      instance.seatName = jsonParser.getValueAsString(null);
    } else if ("theatreName".equals(fieldName)) {
      // The wire key is spelled "theatreName" while the field is theaterName; serialize must use
      // the same spelling.
      instance.theaterName = jsonParser.getValueAsString(null);
    } else if ("ticketID".equals(fieldName)) {
      instance.ticketId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CreatePassbook.Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // writeStartAndEnd is false when a caller embeds these fields in an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.cartType != null) {
      getCartTypeConverter().serialize(object.cartType, "method", true, jsonGenerator);
    }
    if (object.movieName != null) {
      jsonGenerator.writeStringField("movieName", object.movieName);
    }
    if (object.performanceId != null) {
      jsonGenerator.writeStringField("performanceID", object.performanceId);
    }
    if (object.performanceStart != null) {
      jsonGenerator.writeStringField("performanceStart", object.performanceStart);
    }
    if (object.posterUrl != null) {
      jsonGenerator.writeStringField("posterUrl", object.posterUrl);
    }
    if (object.resolution != null) {
      getPassbookResolutionConverter().serialize(object.resolution, "resolution", true, jsonGenerator);
    }
    if (object.seatName != null) {
      jsonGenerator.writeStringField("seatName", object.seatName);
    }
    if (object.theaterName != null) {
      jsonGenerator.writeStringField("theatreName", object.theaterName);
    }
    if (object.ticketId != null) {
      jsonGenerator.writeStringField("ticketID", object.ticketId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
