/*
 * Converts CheckPrice to and from JSON. parseField handles the "cart" array, "total" and
 * "voucherValueUsed" itself and passes every other key to the ApiResponse mapper, which fills the
 * inherited status. serialize writes its own fields and then lets that mapper add "status" to the
 * same object. Cart entries are read and written by the CheckPrice.Item mapper.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CheckPrice$$JsonObjectMapper extends JsonMapper<CheckPrice> {

  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  private static final JsonMapper<CheckPrice.Item> checkPriceItemMapper = LoganSquare.mapperFor(CheckPrice.Item.class);

  @Override
  public CheckPrice parse(JsonParser jsonParser) throws IOException {
    CheckPrice instance = new CheckPrice();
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
  public void parseField(CheckPrice instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cart".equals(fieldName)) {
      // Each element is parsed by the item mapper starting at its opening token, and a non-object
      // element is added as null. Any non-array value, JSON null included, leaves carts null
      // rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CheckPrice.Item> lslocalCarts = new ArrayList<CheckPrice.Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CheckPrice.Item lslocalItem = checkPriceItemMapper.parse(jsonParser);
          lslocalCarts.add(lslocalItem);
        }
        instance.carts = lslocalCarts;
      }
      else {
        instance.carts = null;
      }
    }
    else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    }
    else if ("voucherValueUsed".equals(fieldName)) {
      instance.voucherValueUsed = jsonParser.getValueAsInt();
    }
    else {
      // Unknown keys also end up here; the parent mapper ignores all of them except "status".
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CheckPrice object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CheckPrice.Item> lslocalCarts = object.carts;
    if (lslocalCarts != null) {
      jsonGenerator.writeFieldName("cart");
      jsonGenerator.writeStartArray();
      for (CheckPrice.Item element : lslocalCarts) {
      // Null elements are dropped, so a list of three with one null writes a two-element array.
      if (element != null) {
        checkPriceItemMapper.serialize(element, jsonGenerator, true);
      }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("total", object.total);
    jsonGenerator.writeNumberField("voucherValueUsed", object.voucherValueUsed);
    // false keeps the parent from opening its own object, so "status" lands beside "total".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
