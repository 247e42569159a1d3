/*
 * Maps a payment-link response to and from JSON on top of ApiResponse. parseField fills
 * asyncRequestID, paymentLink and token, and passes other keys to the ApiResponse mapper so that
 * inherited fields land on the same instance. serialize writes the three strings when they are not
 * null, then lets the ApiResponse mapper add its fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PaymentLink$$JsonObjectMapper extends JsonMapper<PaymentLink> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  @Override
  public PaymentLink parse(JsonParser p) throws IOException {
    PaymentLink instance = new PaymentLink();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String key = p.getCurrentName();
      p.nextToken();
      parseField(instance, key, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaymentLink instance, String fieldName, JsonParser p) throws IOException {
    if ("asyncRequestID".equals(fieldName)) {
      instance.asyncRequestId = p.getValueAsString(null);
    } else if ("paymentLink".equals(fieldName)) {
      // The JSON key paymentLink fills the field paymentUrl.
      instance.paymentUrl = p.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = p.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, p);
    }
  }

  @Override
  public void serialize(PaymentLink object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAsyncRequestId() != null) {
      jsonGenerator.writeStringField("asyncRequestID", object.getAsyncRequestId());
    }
    if (object.getPaymentUrl() != null) {
      jsonGenerator.writeStringField("paymentLink", object.getPaymentUrl());
    }
    // Read from the field directly, because getToken wraps the value in an Optional.
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    // Passing false keeps the parent's keys inside this object instead of opening a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
