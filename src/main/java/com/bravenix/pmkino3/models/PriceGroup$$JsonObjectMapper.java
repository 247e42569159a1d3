/*
 * Converts PriceGroup objects to and from JSON under LoganSquare's Jackson-based mapper contract.
 * parse walks one JSON object key by key and passes each value to parseField, which copies the
 * recognised keys into PriceGroup's package-private fields. serialize writes the same values back
 * under the same JSON names, reading them through the public getters.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PriceGroup$$JsonObjectMapper extends JsonMapper<PriceGroup> {
  @Override
  public PriceGroup parse(JsonParser jsonParser) throws IOException {
    PriceGroup instance = new PriceGroup();
    // A parser that has not been advanced yet is first moved onto its first token, so both a fresh
    // parser and one already positioned on an object work here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as a JSON null or an array, is skipped whole and gives null
    // rather than an empty PriceGroup.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a nested object or array under an unknown key, this discards the rest of that value so
      // the loop resumes at the next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PriceGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys match no branch and are ignored, and absent keys keep the field defaults, so
    // both flags stay true.
    if ("buyEnabled".equals(fieldName)) {
      instance.canBePurchased = jsonParser.getValueAsBoolean();
    }
    else if ("resEnabled".equals(fieldName)) {
      instance.canBeReserved = jsonParser.getValueAsBoolean();
    }
    else if ("priceTypeID".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("price".equals(fieldName)) {
      // Narrowed from double to float, so precision beyond float is lost.
      instance.price = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(PriceGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("buyEnabled", object.canBePurchased());
    jsonGenerator.writeBooleanField("resEnabled", object.canBeReserved());
    // Null strings are left out instead of being written as JSON null, while the two flags and the
    // price are always written.
    if (object.getId() != null) {
      jsonGenerator.writeStringField("priceTypeID", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("price", object.getPrice());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
