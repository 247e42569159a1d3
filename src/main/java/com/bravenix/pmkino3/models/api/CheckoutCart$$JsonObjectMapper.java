/*
 * Converts a CheckoutCart to and from JSON using LoganSquare on top of the Jackson streaming API.
 * parse walks one JSON object token by token and hands each field name to parseField. parseField
 * fills the matching field, passing cart entries to the CartItem mapper and the method value to a
 * CartType converter. serialize writes the same keys back and skips null fields; the caller can
 * ask it to leave out the surrounding braces when the fields belong inside an outer object. Both
 * directions share one CartType converter, which is looked up once and kept in a static field.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckoutCart$$JsonObjectMapper extends JsonMapper<CheckoutCart> {
    /**
     * Mapper for each element of the "cart" array, used both when reading and when writing.
     */
    private static final JsonMapper<CartItem> CART_ITEM_MAPPER = LoganSquare.mapperFor(CartItem.class);
    /**
     * Filled lazily by getCartTypeConverter, so read it only through that method.
     */
    private static TypeConverter<CartType> cartTypeConverter;

    public CheckoutCart parse(JsonParser jsonParser) throws IOException {
        CheckoutCart instance = new CheckoutCart();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned by an outer mapper keeps its token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or an array, is skipped whole and
        // gives null rather than an empty cart.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which parseField expects to be the current
            // token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips a nested object or array that parseField left unread, such as an unknown key
            // with an object value, so the next nextToken lands on the following field name; after
            // a value that was fully read there is nothing to skip.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(CheckoutCart instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys not matched below are ignored. getValueAsString(null) gives null for JSON null and
        // for objects or arrays.
        if ("cardID".equals(fieldName)) {
            instance.cardId = jsonParser.getValueAsString(null);
        } else if ("cart".equals(fieldName)) {
            // A value that is not an array, including null, leaves cartItems null; each element is
            // parsed starting at its own START_OBJECT, so the loop stops at END_ARRAY.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<CartItem> collection = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(CART_ITEM_MAPPER.parse(jsonParser));
                }
                instance.cartItems = collection;
                return;
            }
            instance.cartItems = null;
        } else if ("failureURL".equals(fieldName)) {
            instance.failureUrl = jsonParser.getValueAsString(null);
        } else if ("method".equals(fieldName)) {
            instance.method = (CartType) getCartTypeConverter().parse(jsonParser);
        } else if ("option".equals(fieldName)) {
            // Example: {"a":"1","b":null} becomes a map with a set to "1" and b set to null;
            // numbers and booleans are stored as their text, and a value that is not an object
            // sets option to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                HashMap<String, String> map = new HashMap();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    // Inside the object the current token is the field name, so getText returns
                    // the key.
                    String key = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        map.put(key, null);
                    } else {
                        map.put(key, jsonParser.getValueAsString(null));
                    }
                }
                instance.option = map;
                return;
            }
            instance.option = null;
        } else if ("successURL".equals(fieldName)) {
            instance.successUrl = jsonParser.getValueAsString(null);
        } else if ("discountVoucherID".equals(fieldName)) {
            instance.voucherId = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(CheckoutCart object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null fields are left out rather than written as JSON null, so after a round trip an
        // absent key and a null value look the same.
        if (object.cardId != null) {
            jsonGenerator.writeStringField("cardID", object.cardId);
        }
        List<CartItem> lcartItems = object.getCartItems();
        if (lcartItems != null) {
            jsonGenerator.writeFieldName("cart");
            jsonGenerator.writeStartArray();
            // Null elements are dropped, so the written array can be shorter than the list.
            for (CartItem element : lcartItems) {
                if (element != null) {
                    CART_ITEM_MAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.failureUrl != null) {
            jsonGenerator.writeStringField("failureURL", object.failureUrl);
        }
        if (object.method != null) {
            // The converter writes the "method" key itself because it gets the field name and
            // true.
            getCartTypeConverter().serialize(object.method, "method", true, jsonGenerator);
        }
        Map<String, String> loption = object.option;
        if (loption != null) {
            jsonGenerator.writeFieldName("option");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry : loption.entrySet()) {
                jsonGenerator.writeFieldName(entry.getKey().toString());
                if (entry.getValue() != null) {
                    jsonGenerator.writeString((String) entry.getValue());
                }
            }
            jsonGenerator.writeEndObject();
        }
        if (object.successUrl != null) {
            jsonGenerator.writeStringField("successURL", object.successUrl);
        }
        if (object.voucherId != null) {
            jsonGenerator.writeStringField("discountVoucherID", object.voucherId);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Looks up the CartType converter on the first call and returns the cached one on later calls.
     */
    private static final TypeConverter<CartType> getCartTypeConverter() {
        if (cartTypeConverter == null) {
            cartTypeConverter = LoganSquare.typeConverterFor(CartType.class);
        }
        return cartTypeConverter;
    }
}
