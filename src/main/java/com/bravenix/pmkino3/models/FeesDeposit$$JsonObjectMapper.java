/*
 * Reads and writes FeesDeposit JSON objects and hands the nested fee object to the Fee mapper.
 * parse loops over keys as the Fee mapper does. parseField sends "fee" to FEE_MAPPER and reads
 * "min" as a double. serialize writes fee as a nested object only when it is present and always
 * writes min.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FeesDeposit$$JsonObjectMapper extends JsonMapper<FeesDeposit> {
  /**
   * Looked up once when the class initializes and shared by every parse and serialize call.
   */
  private static final JsonMapper<Fee> FEE_MAPPER = LoganSquare.mapperFor(Fee.class);

  @Override
  public FeesDeposit parse(JsonParser jp) throws IOException {
    FeesDeposit instance = new FeesDeposit();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // After a fee object is parsed, the current token is its END_OBJECT, so this only skips
      // nested values under unknown keys.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeesDeposit instance, String fieldName, JsonParser jp) throws IOException {
    if ("fee".equals(fieldName)) {
      // FEE_MAPPER.parse starts at the value's START_OBJECT and reads through its END_OBJECT; a
      // non-object value such as null leaves fee null.
      instance.fee = FEE_MAPPER.parse(jp);
    } else if ("min".equals(fieldName)) {
      instance.min = jp.getValueAsDouble();
    }
  }

  @Override
  public void serialize(FeesDeposit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getFee() != null) {
      jsonGenerator.writeFieldName("fee");
      // Passing true gives the fee its own braces after the field name.
      FEE_MAPPER.serialize(object.getFee(), jsonGenerator, true);
    }
    // min is a primitive and is written as 0.0 when absent from the parsed input.
    jsonGenerator.writeNumberField("min", object.getMin());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
