/*
 * Converts GetInfo to and from JSON, covering fee amounts, deadlines, ticket limits, a guest
 * access string and three ZonedDateTime values. parse walks the fields of one object, and
 * parseField assigns each known key and hands unknown keys to the ApiResponse mapper. Date values
 * go through a TypeConverter that is looked up from LoganSquare on first use and kept in a static
 * field shared by parsing and writing. serialize always writes the numeric fields, writes the
 * string and dates only when non-null, and then lets the ApiResponse mapper add its fields to the
 * same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

public final class GetInfo$$JsonObjectMapper extends JsonMapper<GetInfo> {
  /**
   * Null until the first date field is read or written, so it is only read through the getter at
   * the bottom.
   */
  private static TypeConverter<ZonedDateTime> org_threeten_bp_ZonedDateTime_type_converter;
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  @Override
  public GetInfo parse(JsonParser jsonParser) throws IOException {
    GetInfo instance = new GetInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key, steps onto its value and lets parseField assign it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("buyDeadline".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or text that cannot be read as a number, so a
      // missing deadline and a zero deadline look alike.
      instance.buyDeadline = jsonParser.getValueAsInt();
    } else if ("buyStartUtc".equals(fieldName)) {
      // The JSON key ends in Utc while the field is buyStartTime, and the converter decides which
      // date text it accepts.
      instance.buyStartTime = getorg_threeten_bp_ZonedDateTime_type_converter().parse(jsonParser);
    } else if ("cancelEndUtc".equals(fieldName)) {
      instance.cancelEndUtc = getorg_threeten_bp_ZonedDateTime_type_converter().parse(jsonParser);
    } else if ("guestAccess".equals(fieldName)) {
      // The null default keeps a JSON null, object or array as a null string rather than some
      // text.
      instance.guestAccess = jsonParser.getValueAsString(null);
    } else if ("orderFee".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so digits beyond float precision are
      // rounded away.
      instance.orderFee = (float) jsonParser.getValueAsDouble();
    } else if ("resDeadline".equals(fieldName)) {
      instance.resDeadline = jsonParser.getValueAsInt();
    } else if ("resStartUtc".equals(fieldName)) {
      instance.resStartTime = getorg_threeten_bp_ZonedDateTime_type_converter().parse(jsonParser);
    } else if ("seatFee".equals(fieldName)) {
      instance.seatFee = (float) jsonParser.getValueAsDouble();
    } else if ("seatPercentFee".equals(fieldName)) {
      instance.seatPercentFee = (float) jsonParser.getValueAsDouble();
    } else if ("ticketBuyLimit".equals(fieldName)) {
      instance.ticketBuyLimit = jsonParser.getValueAsInt();
    } else if ("ticketResLimit".equals(fieldName)) {
      instance.ticketResLimit = jsonParser.getValueAsInt();
    } else {
      // Keys not matched above go to the ApiResponse mapper, and parse skips any nested value left
      // unread afterwards.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even when the input lacked them, so an object parsed without
    // buyDeadline writes "buyDeadline":0.
    jsonGenerator.writeNumberField("buyDeadline", object.getBuyDeadline());
    // The start times have no getters, so their fields are read directly, and the true flag makes
    // the converter write the key as well as the value.
    if (object.buyStartTime != null) {
      getorg_threeten_bp_ZonedDateTime_type_converter().serialize(object.buyStartTime, "buyStartUtc", true, jsonGenerator);
    }
    if (object.getCancelEndUtc() != null) {
      getorg_threeten_bp_ZonedDateTime_type_converter().serialize(object.getCancelEndUtc(), "cancelEndUtc", true, jsonGenerator);
    }
    if (object.getGuestAccess() != null) {
      jsonGenerator.writeStringField("guestAccess", object.getGuestAccess());
    }
    // After the float narrowing on parse, the number written here can differ in its last digits
    // from the one read.
    jsonGenerator.writeNumberField("orderFee", object.getOrderFee());
    jsonGenerator.writeNumberField("resDeadline", object.getResDeadline());
    if (object.resStartTime != null) {
      getorg_threeten_bp_ZonedDateTime_type_converter().serialize(object.resStartTime, "resStartUtc", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("seatFee", object.getSeatFee());
    jsonGenerator.writeNumberField("seatPercentFee", object.getSeatPercentFee());
    jsonGenerator.writeNumberField("ticketBuyLimit", object.getTicketBuyLimit());
    jsonGenerator.writeNumberField("ticketResLimit", object.getTicketResLimit());
    // false keeps the parent from opening its own object, so its fields follow ticketResLimit in
    // this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  // Looks the converter up once and keeps it for later calls
  private static final TypeConverter<ZonedDateTime> getorg_threeten_bp_ZonedDateTime_type_converter() {
    // The lookup waits for the first date field, so a registered ZonedDateTime converter is first
    // needed when a date is parsed or written.
    if (org_threeten_bp_ZonedDateTime_type_converter == null) {
      org_threeten_bp_ZonedDateTime_type_converter = LoganSquare.typeConverterFor(ZonedDateTime.class);
    }
    return org_threeten_bp_ZonedDateTime_type_converter;
  }
}
