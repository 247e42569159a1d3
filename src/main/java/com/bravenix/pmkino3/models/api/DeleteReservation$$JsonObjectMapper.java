/*
 * Converts DeleteReservation objects to and from JSON with the streaming Jackson parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the matching field. serialize writes the fields back under the same keys. The method key
 * is read and written through a CartType converter, which is looked up once from LoganSquare and
 * then kept in a static field shared by all calls.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CartType;

import java.io.IOException;

public final class DeleteReservation$$JsonObjectMapper extends JsonMapper<DeleteReservation> {
  /**
   * Stays null until getCartTypeConverter first runs, so read it through that method.
   */
  private static TypeConverter<CartType> cartTypeConverter;

  @Override
  public DeleteReservation parse(JsonParser jsonParser) throws IOException {
    DeleteReservation instance = new DeleteReservation();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested object or array the value held, so unread structures do not derail
      // the key loop; for a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteReservation instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("method".equals(fieldName)) {
      // The CartType value is decoded by whichever converter LoganSquare has registered for
      // CartType.
      instance.method = getCartTypeConverter().parse(jsonParser);
    }
    else if ("performanceID".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    }
    else if ("sendEmail".equals(fieldName)) {
      // A missing key leaves the field at its default of false, and a JSON null also reads as
      // false.
      instance.sendEmail = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(DeleteReservation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out, so the key is absent from the output rather than written as null.
    if (object.method != null) {
      getCartTypeConverter().serialize(object.method, "method", true, jsonGenerator);
    }
    if (object.performanceId != null) {
      jsonGenerator.writeStringField("performanceID", object.performanceId);
    }
    // sendEmail is a primitive and is written on every call, false included.
    jsonGenerator.writeBooleanField("sendEmail", object.sendEmail);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<CartType> getCartTypeConverter() {
    if (cartTypeConverter == null) {
      cartTypeConverter = LoganSquare.typeConverterFor(CartType.class);
    }
    return cartTypeConverter;
  }
}
