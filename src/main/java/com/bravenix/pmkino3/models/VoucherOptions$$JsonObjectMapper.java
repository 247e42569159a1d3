/*
 * Converts VoucherOptions to and from JSON with a streaming Jackson parser and generator. parse
 * steps through one JSON object and passes each value to parseField, which fills the matching
 * field and ignores unknown keys; serialize writes the same keys back. The onlySeatTypes key holds
 * an array of strings and maps to onlySeatTypesM, and a null list is omitted on write. The numeric
 * and boolean fields are always written.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VoucherOptions$$JsonObjectMapper extends JsonMapper<VoucherOptions> {
  @Override
  public VoucherOptions parse(JsonParser jsonParser) throws IOException {
    VoucherOptions instance = new VoucherOptions();
    // Advances once when the parser has not been started, so it sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object left unread under an ignored key, so the loop resumes at the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VoucherOptions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("articleID".equals(fieldName)) {
      instance.articleId = jsonParser.getValueAsString(null);
    } else if ("complimentary".equals(fieldName)) {
      instance.complimentary = jsonParser.getValueAsInt();
    } else if ("onlySeatTypes".equals(fieldName)) {
      // A JSON array becomes a new list, while JSON null or any other value sets the field to
      // null, so an empty array and an absent list stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-string scalars are turned into their text, and a JSON null element is added as a
          // null entry.
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.onlySeatTypesM = collection1;
      } else {
        instance.onlySeatTypesM = null;
      }
    } else if ("value".equals(fieldName)) {
      // Read as a double and narrowed to float.
      instance.value = (float) jsonParser.getValueAsDouble();
    } else if ("with3D".equals(fieldName)) {
      instance.with3D = jsonParser.getValueAsBoolean();
    } else if ("withOverlength".equals(fieldName)) {
      instance.withOverlength = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(VoucherOptions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getArticleId() != null) {
      jsonGenerator.writeStringField("articleID", object.getArticleId());
    }
    jsonGenerator.writeNumberField("complimentary", object.getComplimentary());
    java.util.List<String> lslist1 = object.getOnlySeatTypesM();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("onlySeatTypes");
      jsonGenerator.writeStartArray();
      for (String lslistitem1 : lslist1) {
        // Null entries are dropped, so a list ["A", null] is written as ["A"].
        if (lslistitem1 != null) {
          jsonGenerator.writeString(lslistitem1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("value", object.getValue());
    jsonGenerator.writeBooleanField("with3D", object.isWith3D());
    jsonGenerator.writeBooleanField("withOverlength", object.isWithOverlength());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
