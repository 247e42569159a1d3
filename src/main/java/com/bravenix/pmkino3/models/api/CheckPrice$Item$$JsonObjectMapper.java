/*
 * Converts a single CheckPrice.Item to and from JSON. parse accepts only an object and returns
 * null otherwise. parseField maps each known key to its field and ignores the others, and
 * serialize writes the fields back. The CheckPrice mapper calls parse once per element of a "cart"
 * array, with the parser already on the element's first token.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CartItemType;

import java.io.IOException;

public final class CheckPrice$Item$$JsonObjectMapper extends JsonMapper<CheckPrice.Item> {

  private static TypeConverter<CartItemType> cartItemTypeConverter;

  @Override
  public CheckPrice.Item parse(JsonParser jsonParser) throws IOException {
    CheckPrice.Item instance = new CheckPrice.Item();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null array element arrives here and comes back as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values parseField did not read, so the loop ends on this object's END_OBJECT
      // and the caller's array loop can move to the next element.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckPrice.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsInt();
    }
    else if ("fees".equals(fieldName)) {
      instance.fees = jsonParser.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("outstanding_balance".equals(fieldName)) {
      // This JSON key is snake_case, while the other keys here are camelCase.
      instance.outstandingBalance = jsonParser.getValueAsInt();
    }
    else if ("performanceID".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    }
    else if ("reservationName".equals(fieldName)) {
      instance.reservationName = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      // The converter reads the value; getCartItemTypeConverter caches its lookup.
      instance.type = getCartItemTypeConverter().parse(jsonParser);
    }
    else if ("voucherValueApplied".equals(fieldName)) {
      instance.voucherValueApplied = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CheckPrice.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Int fields are written even when 0; name, performanceID, reservationName and type are
    // written only when non-null.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("fees", object.fees);
    String lslocalName = object.name;
    if (lslocalName != null) {
      jsonGenerator.writeStringField("name", lslocalName);
    }
    jsonGenerator.writeNumberField("outstanding_balance", object.outstandingBalance);
    String lslocalPerformanceId = object.performanceId;
    if (lslocalPerformanceId != null) {
      jsonGenerator.writeStringField("performanceID", lslocalPerformanceId);
    }
    String lslocalReservationName = object.reservationName;
    if (lslocalReservationName != null) {
      jsonGenerator.writeStringField("reservationName", lslocalReservationName);
    }
    if (object.type != null) {
      getCartItemTypeConverter().serialize(object.type, "type", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("voucherValueApplied", object.voucherValueApplied);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Gets the converter from LoganSquare on the first call and keeps it in the static field for
   * later calls.
   */
  private static final TypeConverter<CartItemType> getCartItemTypeConverter() {
    if (cartItemTypeConverter == null) {
      cartItemTypeConverter = LoganSquare.typeConverterFor(CartItemType.class);
    }
    return cartItemTypeConverter;
  }
}
