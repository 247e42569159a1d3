/*
 * Maps JSON to GetCustomerCard and back. The three amounts are read as doubles and narrowed to
 * float, the two counts are read as long, and unknown names go to the ApiResponse mapper. Unlike
 * the reference fields in the other mappers, these primitives are always written, so a field
 * missing on input comes back out as 0.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GetCustomerCard$$JsonObjectMapper extends JsonMapper<GetCustomerCard> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  @Override
  public GetCustomerCard parse(JsonParser jsonParser) throws IOException {
    GetCustomerCard instance = new GetCustomerCard();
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
  public void parseField(GetCustomerCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("balance".equals(fieldName)) {
      // getValueAsDouble returns 0.0 for a value it cannot read as a number, such as JSON null or
      // text like "abc", while a numeric string like "12.5" becomes 12.5. The cast keeps only
      // float precision, so 1234567.89 is stored as 1234567.875.
      instance.balance = (float) jsonParser.getValueAsDouble();
    } else if ("discountFixed".equals(fieldName)) {
      instance.discountFixed = (float) jsonParser.getValueAsDouble();
    } else if ("discountPercent".equals(fieldName)) {
      instance.discountPercent = (float) jsonParser.getValueAsDouble();
    } else if ("freeAdmissions".equals(fieldName)) {
      // getValueAsLong likewise yields 0 for null or non-numeric values and drops any fraction, so
      // 3.7 becomes 3.
      instance.freeAdmissions = jsonParser.getValueAsLong();
    } else if ("points".equals(fieldName)) {
      instance.points = jsonParser.getValueAsLong();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetCustomerCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("balance", object.balance);
    jsonGenerator.writeNumberField("discountFixed", object.discountFixed);
    jsonGenerator.writeNumberField("discountPercent", object.discountPercent);
    jsonGenerator.writeNumberField("freeAdmissions", object.freeAdmissions);
    jsonGenerator.writeNumberField("points", object.points);
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
