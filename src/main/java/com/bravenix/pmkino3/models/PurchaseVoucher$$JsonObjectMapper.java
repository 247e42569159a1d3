/*
 * Reads and writes PurchaseVoucher objects as JSON through a Jackson streaming parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField, which
 * fills the matching field and ignores unknown keys. The nested voucher object goes to the
 * VoucherDetails mapper, and the timestamp goes to the ZonedDateTime converter registered with
 * LoganSquare. serialize writes the same four keys back and leaves out null fields.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

public final class PurchaseVoucher$$JsonObjectMapper extends JsonMapper<PurchaseVoucher> {
  /**
   * Mapper for the nested voucher object, obtained once when this class is initialised.
   */
  private static final JsonMapper<PurchaseVoucher.VoucherDetails> VOUCHER_DETAILS_MAPPER = LoganSquare.mapperFor(PurchaseVoucher.VoucherDetails.class);
  private static TypeConverter<ZonedDateTime> zonedDateTimeTypeConverter;

  @Override
  public PurchaseVoucher parse(JsonParser jsonParser) throws IOException {
    PurchaseVoucher object = new PurchaseVoucher();
    // A fresh parser has no current token, so it is advanced once; a parser already on the
    // object's start, as when this object is nested, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, is skipped whole and yields null rather
    // than an empty voucher.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips an object or array that parseField left unread, such as an unknown key holding an
      // object, so the loop resumes at the next key. After a nested mapper has consumed its
      // object, this does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PurchaseVoucher object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("purchaseTimeUtc".equals(fieldName)) {
      object.purchaseTimeUtc = getZonedDateTimeTypeConverter().parse(jsonParser);
    } else if ("purchaseType".equals(fieldName)) {
      // A JSON null here sets null and replaces the VOUCHER default from the field initialiser.
      object.purchaseType = jsonParser.getValueAsString(null);
    } else if ("transactionId".equals(fieldName)) {
      object.transactionId = jsonParser.getValueAsString(null);
    } else if ("voucher".equals(fieldName)) {
      object.voucherDetails = VOUCHER_DETAILS_MAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PurchaseVoucher object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.purchaseTimeUtc != null) {
      getZonedDateTimeTypeConverter().serialize(object.purchaseTimeUtc, "purchaseTimeUtc", true, jsonGenerator);
    }
    if (object.purchaseType != null) {
      jsonGenerator.writeStringField("purchaseType", object.purchaseType);
    }
    if (object.transactionId != null) {
      jsonGenerator.writeStringField("transactionId", object.transactionId);
    }
    if (object.voucherDetails != null) {
      jsonGenerator.writeFieldName("voucher");
      VOUCHER_DETAILS_MAPPER.serialize(object.voucherDetails, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * The converter is fetched from LoganSquare on first use and cached in the static field for
   * later parse and serialize calls.
   */
  private static final TypeConverter<ZonedDateTime> getZonedDateTimeTypeConverter() {
    if (zonedDateTimeTypeConverter == null) {
      zonedDateTimeTypeConverter = LoganSquare.typeConverterFor(ZonedDateTime.class);
    }
    return zonedDateTimeTypeConverter;
  }
}
