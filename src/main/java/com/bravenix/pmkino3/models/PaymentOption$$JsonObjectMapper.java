/*
 * Reads and writes PaymentOption as JSON with a Jackson streaming parser and generator, and hands
 * each entry of the "fields" array to the PaymentOption.Field mapper. parse walks the object key
 * by key and lets parseField fill the matching package-private field. serialize writes the same
 * keys back, with iconUrl under "icon".
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PaymentOption$$JsonObjectMapper extends JsonMapper<PaymentOption> {
  private static final JsonMapper<PaymentOption.Field> COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION_FIELD__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaymentOption.Field.class);

  @Override
  public PaymentOption parse(JsonParser jsonParser) throws IOException {
    PaymentOption instance = new PaymentOption();
    // A fresh parser has no current token yet, so it is advanced to the first one. A non-object
    // value such as an array or null is skipped and gives null.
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
      // Skips any object or array value that parseField left unread, such as one under an unknown
      // key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PaymentOption instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("fields".equals(fieldName)) {
      // Each element goes through the Field mapper, which returns null for a non-object element,
      // and that null is kept in the list. A non-array value such as JSON null sets fields to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PaymentOption.Field> collection2 = new ArrayList<PaymentOption.Field>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PaymentOption.Field instance2 = COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION_FIELD__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(instance2);
        }
        instance.fields = collection2;
      } else {
        instance.fields = null;
      }
    } else if ("icon".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PaymentOption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // getFields() replaces a null list with an empty one, so "fields" is written as [] when unset.
    // Null elements are skipped.
    java.util.List<PaymentOption.Field> lclist = object.getFields();
    if (lclist != null) {
      jsonGenerator.writeFieldName("fields");
      jsonGenerator.writeStartArray();
      for (PaymentOption.Field lcobject : lclist) {
        if (lcobject != null) {
          COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION_FIELD__JSONOBJECTMAPPER.serialize(lcobject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.iconUrl != null) {
      jsonGenerator.writeStringField("icon", object.iconUrl);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
