/*
 * Converts a cart Item to and from JSON as an object with two optional nested objects, "request"
 * and "response", each handled by its own mapper. parse iterates over the keys and parseField
 * delegates the nested values. serialize writes each nested object only when it is non-null, so an
 * Item with neither is written as {}.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RetrieveCart$Response$Item$$JsonObjectMapper extends JsonMapper<RetrieveCart.Response.Item> {
  /**
   * The nested mappers are resolved once at class load through LoganSquare and reused for every
   * parse and serialize.
   */
  private static final JsonMapper<RetrieveCart.Response.Item.CartItemResponse> COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMRESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetrieveCart.Response.Item.CartItemResponse.class);
  private static final JsonMapper<RetrieveCart.Response.Item.CartItemRequest> COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMREQUEST__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetrieveCart.Response.Item.CartItemRequest.class);

  @Override
  public RetrieveCart.Response.Item parse(JsonParser jsonParser) throws IOException {
    RetrieveCart.Response.Item instance = new RetrieveCart.Response.Item();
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
  public void parseField(RetrieveCart.Response.Item instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The nested parse starts on the value token. A non-object value such as null makes it return
    // null, which leaves the field null. Keys that match neither branch are ignored here and
    // skipped by the loop in parse.
    if ("request".equals(fieldName)) {
      instance.request = COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMREQUEST__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("response".equals(fieldName)) {
      instance.response = COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMRESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RetrieveCart.Response.Item object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.request != null) {
      jsonGenerator.writeFieldName("request");
      // true makes the nested mapper open and close its own braces, because only the field name
      // has been written here.
      COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMREQUEST__JSONOBJECTMAPPER.serialize(object.request, jsonGenerator, true);
    }

    if (object.getResponse() != null) {
      jsonGenerator.writeFieldName("response");
      COM_BRAVENIX_PMKINO3_MODELS_API_RETRIEVECART_RESPONSE_ITEM_CARTITEMRESPONSE__JSONOBJECTMAPPER.serialize(object.getResponse(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
