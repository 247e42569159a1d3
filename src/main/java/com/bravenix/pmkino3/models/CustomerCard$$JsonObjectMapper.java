/*
 * Maps a CustomerCard to and from a flat JSON object of five numeric fields. parse advances to the
 * opening brace and returns null when the value is not an object. Otherwise it feeds each key and
 * value to parseField, which writes through the card's setters and ignores unknown keys. serialize
 * emits all five fields unconditionally, since they are primitives with no null state.
 * writeStartAndEnd lets a caller place the fields inside an object it has already opened.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CustomerCard$$JsonObjectMapper extends JsonMapper<CustomerCard> {
  @Override
  public CustomerCard parse(JsonParser jp) throws IOException {
    CustomerCard object = new CustomerCard();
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
      parseField(object, fieldName, jp);
      jp.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(CustomerCard object, String fieldName, JsonParser jp) throws IOException {
    if ("balance".equals(fieldName)) {
      // The JSON number is read as a double and narrowed to float, so extra precision is rounded;
      // for example 10.123456789 becomes about 10.123457.
      object.setBalance((float) jp.getValueAsDouble());
    } else if ("discountFixed".equals(fieldName)) {
      object.setDiscountFixed((float) jp.getValueAsDouble());
    } else if ("discountPercent".equals(fieldName)) {
      object.setDiscountPercent((float) jp.getValueAsDouble());
    } else if ("freeAdmissions".equals(fieldName)) {
      // getValueAsLong returns 0 for a value it cannot convert, such as a non-numeric string,
      // rather than throwing.
      object.setFreeAdmissions(jp.getValueAsLong());
    } else if ("points".equals(fieldName)) {
      object.setPoints(jp.getValueAsLong());
    }
  }

  @Override
  public void serialize(CustomerCard object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("balance", object.getBalance());
    jgen.writeNumberField("discountFixed", object.getDiscountFixed());
    jgen.writeNumberField("discountPercent", object.getDiscountPercent());
    jgen.writeNumberField("freeAdmissions", object.getFreeAdmissions());
    jgen.writeNumberField("points", object.getPoints());
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
