/*
 * Converts a cart item request to and from JSON: amount and fees as integers, performanceId and
 * reservationName as strings, and type as a CartItemType through a LoganSquare type converter.
 * parse loops over the keys and delegates each to parseField. serialize always writes amount and
 * fees, and writes the other three keys only when they are non-null. The converter is fetched on
 * first use and kept in a static field shared by all calls.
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

public final class RetrieveCart$Response$Item$CartItemRequest$$JsonObjectMapper extends JsonMapper<RetrieveCart.Response.Item.CartItemRequest> {
  private static TypeConverter<CartItemType> com_bravenix_pmkino3_models_CartItemType_type_converter;

  /**
   * Looks the converter up on the first call and caches it; later calls return the cached
   * instance.
   */
  private final static TypeConverter<CartItemType> getcom_bravenix_pmkino3_models_CartItemType_type_converter() {
    if (com_bravenix_pmkino3_models_CartItemType_type_converter == null) {
      com_bravenix_pmkino3_models_CartItemType_type_converter = LoganSquare.typeConverterFor(CartItemType.class);
    }
    return com_bravenix_pmkino3_models_CartItemType_type_converter;
  }

  @Override
  public RetrieveCart.Response.Item.CartItemRequest parse(JsonParser jsonParser) throws IOException {
    RetrieveCart.Response.Item.CartItemRequest instance = new RetrieveCart.Response.Item.CartItemRequest();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(RetrieveCart.Response.Item.CartItemRequest instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsInt coerces numeric text and returns 0 when it cannot convert. For example,
      // "amount": "3" gives 3, and "amount": null gives 0 rather than an error.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("fees".equals(fieldName)) {
      instance.fees = jsonParser.getValueAsInt();
    } else if ("performanceId".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    } else if ("reservationName".equals(fieldName)) {
      instance.reservationName = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the value at the current token and returns the matching CartItemType.
      instance.type = getcom_bravenix_pmkino3_models_CartItemType_type_converter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(RetrieveCart.Response.Item.CartItemRequest object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // amount and fees are primitives, so there is no null case to skip; an unset value is written
    // as 0.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("fees", object.fees);
    if (object.performanceId != null) {
      jsonGenerator.writeStringField("performanceId", object.performanceId);
    }
    if (object.reservationName != null) {
      jsonGenerator.writeStringField("reservationName", object.reservationName);
    }

    if (object.type != null) {
      // The converter writes both the "type" key and its value, because true tells it to emit the
      // field name itself.
      getcom_bravenix_pmkino3_models_CartItemType_type_converter().serialize(object.type, "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
