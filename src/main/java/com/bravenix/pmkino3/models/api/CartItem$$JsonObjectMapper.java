/*
 * Converts CartItem to and from JSON. parse checks that the input is an object, then passes each
 * key with its value token to parseField, which fills the matching field and ignores unknown keys.
 * serialize writes the fields back under the same keys. The type goes through LoganSquare's
 * converter for CartItemType, which is looked up once and kept in a static field.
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

public final class CartItem$$JsonObjectMapper extends JsonMapper<CartItem> {

  private static TypeConverter<CartItemType> cartItemTypeConverter;

  @Override
  public CartItem parse(JsonParser jsonParser) throws IOException {
    CartItem instance = new CartItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null instead of an item.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField reads scalars in place but leaves nested objects and arrays unread; skipping
      // them here keeps the parser on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CartItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsInt gives 0 for a value it cannot turn into an int, such as JSON null.
      instance.amount = jsonParser.getValueAsInt();
    }
    else if ("cardID".equals(fieldName)) {
      instance.cardID = jsonParser.getValueAsString(null);
    }
    else if ("fees".equals(fieldName)) {
      instance.fees = jsonParser.getValueAsInt();
    }
    else if ("performanceID".equals(fieldName)) {
      // The JSON key is "performanceID", while the Java field is performanceId.
      instance.performanceId = jsonParser.getValueAsString(null);
    }
    else if ("reservationName".equals(fieldName)) {
      instance.reservationName = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.type = getCartItemTypeConverter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(CartItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount and fees are always written, 0 included; the string fields and type are written only
    // when non-null.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (object.getCardID() != null) {
      jsonGenerator.writeStringField("cardID", object.getCardID());
    }
    jsonGenerator.writeNumberField("fees", object.getFees());
    if (object.getPerformanceId() != null) {
      jsonGenerator.writeStringField("performanceID", object.getPerformanceId());
    }
    if (object.getReservationName() != null) {
      jsonGenerator.writeStringField("reservationName", object.getReservationName());
    }
    if (object.getType() != null) {
      // The true argument has the converter write the "type" field name itself.
      getCartItemTypeConverter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the converter on first use and reuses it after that.
   */
  private static final TypeConverter<CartItemType> getCartItemTypeConverter() {
    if (cartItemTypeConverter == null) {
      cartItemTypeConverter = LoganSquare.typeConverterFor(CartItemType.class);
    }
    return cartItemTypeConverter;
  }
}
