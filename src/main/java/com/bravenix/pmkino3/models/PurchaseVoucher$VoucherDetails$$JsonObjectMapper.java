/*
 * Reads and writes voucher details as JSON through the object's getters and setters. parse steps
 * through one object's keys, and parseField maps designId and id to strings, properties to
 * VoucherOptions through its own mapper, and type to VoucherType through the converter registered
 * with LoganSquare; other keys are skipped. serialize writes each non-null field back under the
 * same keys, so options appear as properties.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PurchaseVoucher$VoucherDetails$$JsonObjectMapper extends JsonMapper<PurchaseVoucher.VoucherDetails> {
  private static final JsonMapper<VoucherOptions> VOUCHER_OPTIONS_MAPPER = LoganSquare.mapperFor(VoucherOptions.class);
  private static TypeConverter<VoucherType> voucherTypeConverter;

  @Override
  public PurchaseVoucher.VoucherDetails parse(JsonParser jsonParser) throws IOException {
    PurchaseVoucher.VoucherDetails object = new PurchaseVoucher.VoucherDetails();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, is skipped and returns null, and the parent mapper
    // then stores null details.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Consumes any unread nested value of an ignored key before the next key is read.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PurchaseVoucher.VoucherDetails object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("designId".equals(fieldName)) {
      // Numbers and booleans come back as their text, and JSON null sets null.
      object.setDesignId(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if ("properties".equals(fieldName)) {
      object.setOptions(VOUCHER_OPTIONS_MAPPER.parse(jsonParser));
    } else if ("type".equals(fieldName)) {
      object.setType(getVoucherTypeConverter().parse(jsonParser));
    }
  }

  @Override
  public void serialize(PurchaseVoucher.VoucherDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller add these keys to an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDesignId() != null) {
      jsonGenerator.writeStringField("designId", object.getDesignId());
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getOptions() != null) {
      jsonGenerator.writeFieldName("properties");
      VOUCHER_OPTIONS_MAPPER.serialize(object.getOptions(), jsonGenerator, true);
    }
    if (object.getType() != null) {
      getVoucherTypeConverter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * The converter is fetched on the first call and cached in the static field for later parse and
   * serialize calls.
   */
  private static final TypeConverter<VoucherType> getVoucherTypeConverter() {
    if (voucherTypeConverter == null) {
      voucherTypeConverter = LoganSquare.typeConverterFor(VoucherType.class);
    }
    return voucherTypeConverter;
  }
}
