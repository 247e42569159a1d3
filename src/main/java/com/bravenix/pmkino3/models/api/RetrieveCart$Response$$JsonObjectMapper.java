/*
 * Converts RetrieveCart.Response to and from JSON. parseField handles "cart" itself as an array of
 * items, each delegated to the Item mapper, and passes every other key to the ApiResponse mapper
 * so inherited fields are filled on the same instance. serialize writes the cart array first, then
 * lets the ApiResponse mapper add its fields into the same object.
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

public final class RetrieveCart$Response$$JsonObjectMapper extends JsonMapper<RetrieveCart.Response> {
  /**
   * Mapper for the ApiResponse supertype, resolved once when the class loads and shared by every
   * call.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);
  private static final JsonMapper<RetrieveCart.Response.Item> COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetrieveCart.Response.Item.class);

  @Override
  public RetrieveCart.Response parse(JsonParser jsonParser) throws IOException {
    RetrieveCart.Response instance = new RetrieveCart.Response();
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
  public void parseField(RetrieveCart.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cart".equals(fieldName)) {
      // Only an array yields a list; JSON null or any other token sets cart to null. For example,
      // "cart": [] gives an empty list and "cart": null gives null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RetrieveCart.Response.Item> items = new ArrayList<RetrieveCart.Response.Item>();
        // Each element is parsed with the parser on its first token. A non-object element makes
        // the Item mapper skip it and return null, so a null is added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          items.add(COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.cart = items;
      } else {
        instance.cart = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(RetrieveCart.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<RetrieveCart.Response.Item> cart = object.getCart();
    if (cart != null) {
      jsonGenerator.writeFieldName("cart");
      jsonGenerator.writeStartArray();
      for (RetrieveCart.Response.Item item : cart) {
        // Null entries are dropped, so a list of three with one null is written as a two-element
        // array.
        if (item != null) {
          COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false stops the parent mapper from writing its own braces, so its fields land inside this
    // object after "cart".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
