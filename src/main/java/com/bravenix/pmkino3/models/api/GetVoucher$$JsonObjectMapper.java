/*
 * Maps a voucher lookup response to and from JSON for GetVoucher, which extends ApiResponse.
 * parseField fills amount, articleID, complimentary and type, and hands any other key to the
 * ApiResponse mapper so that inherited fields are filled on the same instance. serialize writes
 * the voucher keys and then calls the ApiResponse mapper with writeStartAndEnd false, so those
 * fields go inside the same JSON object. The VoucherType converter is looked up lazily on first
 * use.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.VoucherType;

import java.io.IOException;

public final class GetVoucher$$JsonObjectMapper extends JsonMapper<GetVoucher> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);
  private static TypeConverter<VoucherType> voucherTypeConverter;

  @Override
  public GetVoucher parse(JsonParser p) throws IOException {
    GetVoucher instance = new GetVoucher();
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
  public void parseField(GetVoucher instance, String fieldName, JsonParser p) throws IOException {
    if ("amount".equals(fieldName)) {
      // Read as a double and narrowed to float, so a value such as 12.345678901 keeps only about
      // seven significant digits.
      instance.amount = (float) p.getValueAsDouble();
    } else if ("articleID".equals(fieldName)) {
      // A JSON null or a non-scalar value leaves articleID null, while a number is turned into its
      // text.
      instance.articleID = p.getValueAsString(null);
    } else if ("complimentary".equals(fieldName)) {
      // Jackson returns 0 when the value cannot be read as an int.
      instance.complimentary = p.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = getVoucherTypeConverter().parse(p);
    } else {
      parentObjectMapper.parseField(instance, fieldName, p);
    }
  }

  @Override
  public void serialize(GetVoucher object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // amount and complimentary are primitives and are always written, while articleID and type are
    // skipped when null.
    jsonGenerator.writeNumberField("amount", object.amount);
    if (object.articleID != null) {
      jsonGenerator.writeStringField("articleID", object.articleID);
    }
    jsonGenerator.writeNumberField("complimentary", object.complimentary);
    if (object.type != null) {
      getVoucherTypeConverter().serialize(object.type, "type", true, jsonGenerator);
    }
    // Passing false stops the parent mapper from opening a second object, so the inherited keys
    // join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static final TypeConverter<VoucherType> getVoucherTypeConverter() {
    if (voucherTypeConverter == null) {
      voucherTypeConverter = LoganSquare.typeConverterFor(VoucherType.class);
    }
    return voucherTypeConverter;
  }
}
