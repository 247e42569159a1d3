/*
 * Converts Voucher objects to and from JSON with a streaming Jackson parser and generator, reading
 * the keys amount, articleID, complimentary and type and ignoring any others. parse walks one JSON
 * object and hands each value to parseField, which sets the matching Voucher field; serialize
 * writes those same four keys back. The type key goes through a VoucherType converter that
 * LoganSquare supplies and that is cached in a static field on first use. voucherId has no JSON
 * key here, so it is neither read nor written.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Voucher$$JsonObjectMapper extends JsonMapper<Voucher> {
  /**
   * Null until a type field is first read or written; the getter below fills it.
   */
  private static TypeConverter<VoucherType> com_bravenix_pmkino3_models_VoucherType_type_converter;

  @Override
  public Voucher parse(JsonParser jsonParser) throws IOException {
    Voucher instance = new Voucher();
    // A fresh parser has no current token yet, so it is advanced once; a caller mid-stream leaves
    // it already on the object's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped whole and yields null
    // rather than a Voucher.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, such as one under an
      // unknown key, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Voucher instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // Read as a double and narrowed to float.
      instance.amount = (float) jsonParser.getValueAsDouble();
    } else if ("articleID".equals(fieldName)) {
      instance.articleId = jsonParser.getValueAsString(null);
    } else if ("complimentary".equals(fieldName)) {
      instance.complimentary = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = getcom_bravenix_pmkino3_models_VoucherType_type_converter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(Voucher object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False when the caller writes these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // amount and complimentary are primitives and are always written; articleID and type are left
    // out when null.
    jsonGenerator.writeNumberField("amount", object.getAmount());
    if (object.getArticleId() != null) {
      jsonGenerator.writeStringField("articleID", object.getArticleId());
    }
    jsonGenerator.writeNumberField("complimentary", object.getComplimentary());
    if (object.getType() != null) {
      getcom_bravenix_pmkino3_models_VoucherType_type_converter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  // Looked up lazily on first use
  private static final TypeConverter<VoucherType> getcom_bravenix_pmkino3_models_VoucherType_type_converter() {
    if (com_bravenix_pmkino3_models_VoucherType_type_converter == null) {
      com_bravenix_pmkino3_models_VoucherType_type_converter = LoganSquare.typeConverterFor(VoucherType.class);
    }
    return com_bravenix_pmkino3_models_VoucherType_type_converter;
  }
}
