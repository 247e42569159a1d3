/*
 * Converts a cart item response to and from JSON. parseField maps each known key to a field:
 * balance as a nullable Float, method as a CartType through a cached type converter, seats as a
 * list parsed element by element with the Seat mapper, and the rest as strings. serialize reads
 * through the getters and emits each key only when its value is non-null. The keys are written in
 * a fixed order: balance, cancelURL, method, orderID, pickupCode, seats, success, ticketID.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Seat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RetrieveCart$Response$Item$CartItemResponse$$JsonObjectMapper extends JsonMapper<RetrieveCart.Response.Item.CartItemResponse> {
  /**
   * Filled on first use by the getter below and then shared by all calls, whereas the Seat mapper
   * is resolved eagerly at class load.
   */
  private static TypeConverter<CartType> com_bravenix_pmkino3_models_CartType_type_converter;
  private static final JsonMapper<Seat> COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Seat.class);

  private final static TypeConverter<CartType> getcom_bravenix_pmkino3_models_CartType_type_converter() {
    if (com_bravenix_pmkino3_models_CartType_type_converter == null) {
      com_bravenix_pmkino3_models_CartType_type_converter = LoganSquare.typeConverterFor(CartType.class);
    }
    return com_bravenix_pmkino3_models_CartType_type_converter;
  }

  @Override
  public RetrieveCart.Response.Item.CartItemResponse parse(JsonParser jsonParser) throws IOException {
    RetrieveCart.Response.Item.CartItemResponse instance = new RetrieveCart.Response.Item.CartItemResponse();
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
  public void parseField(RetrieveCart.Response.Item.CartItemResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // JSON null leaves balance null instead of 0. Any other value is read as a double and
      // narrowed to Float, so "balance": "12.5" becomes 12.5f and a non-numeric string becomes
      // 0.0f.
      instance.balance = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? new Float(jsonParser.getValueAsDouble()) : null;
    } else if ("cancelURL".equals(fieldName)) {
      instance.cancelUrl = jsonParser.getValueAsString(null);
    } else if ("method".equals(fieldName)) {
      instance.method = getcom_bravenix_pmkino3_models_CartType_type_converter().parse(jsonParser);
    } else if ("orderID".equals(fieldName)) {
      instance.orderId = jsonParser.getValueAsString(null);
    } else if ("pickupCode".equals(fieldName)) {
      instance.pickupCode = jsonParser.getValueAsString(null);
    } else if ("seats".equals(fieldName)) {
      // An array becomes a list, even an empty one. Null or any other token leaves seats null, and
      // serialize then omits the key.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Seat> seatList = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          seatList.add(COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.seats = seatList;
      } else {
        instance.seats = null;
      }
    } else if ("success".equals(fieldName)) {
      // success is kept as the raw scalar text, so true or 1 in the JSON arrive as "true" or "1".
      instance.success = jsonParser.getValueAsString(null);
    } else if ("ticketID".equals(fieldName)) {
      instance.ticketId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RetrieveCart.Response.Item.CartItemResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getBalance() != null) {
      // Written as a JSON number, so a balance of 12.5f is emitted as "balance":12.5.
      jsonGenerator.writeNumberField("balance", object.getBalance().floatValue());
    }
    if (object.getCancelUrl() != null) {
      jsonGenerator.writeStringField("cancelURL", object.getCancelUrl());
    }

    if (object.getMethod() != null) {
      // true makes the converter write the "method" key itself before the value.
      getcom_bravenix_pmkino3_models_CartType_type_converter().serialize(object.getMethod(), "method", true, jsonGenerator);
    }
    if (object.getOrderId() != null) {
      jsonGenerator.writeStringField("orderID", object.getOrderId());
    }
    if (object.getPickupCode() != null) {
      jsonGenerator.writeStringField("pickupCode", object.getPickupCode());
    }

    List<Seat> seats = object.getSeats();
    if (seats != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat seat : seats) {
        // Null seats are skipped, so the written array can be shorter than the list.
        if (seat != null) {
          COM_BRAVENIX_PMKINO3_MODELS_SEAT__JSONOBJECTMAPPER.serialize(seat, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getSuccess() != null) {
      jsonGenerator.writeStringField("success", object.getSuccess());
    }
    if (object.getTicketId() != null) {
      jsonGenerator.writeStringField("ticketID", object.getTicketId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
