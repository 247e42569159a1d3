/*
 * Converts a CustomerCardHistory entry to and from JSON: amount as a number, label as a string,
 * and timeUtc through the ZonedDateTime TypeConverter registered with LoganSquare. parse positions
 * on the opening brace, returns null for any non-object value, and loops over the keys calling
 * parseField, which assigns fields directly and ignores unknown keys. serialize always writes
 * amount but leaves out label and timeUtc when they are null, so those stay absent keys on output.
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

public final class CustomerCardHistory$$JsonObjectMapper extends JsonMapper<CustomerCardHistory> {
  /**
   * Shared by every use of this mapper; getZonedDateTimeConverter fills it on first call.
   */
  private static TypeConverter<ZonedDateTime> zonedDateTimeConverter;
  @Override
  public CustomerCardHistory parse(JsonParser jp) throws IOException {
    CustomerCardHistory object = new CustomerCardHistory();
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
  public void parseField(CustomerCardHistory object, String fieldName, JsonParser jp) throws IOException {
    if ("amount".equals(fieldName)) {
      object.amount = (float) jp.getValueAsDouble();
    } else if ("label".equals(fieldName)) {
      // A JSON null, object or array leaves label null, while numbers and booleans are stored as
      // their text.
      object.label = jp.getValueAsString(null);
    } else if ("timeUtc".equals(fieldName)) {
      object.timeUtc = getZonedDateTimeConverter().parse(jp);
    }
  }

  @Override
  public void serialize(CustomerCardHistory object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    jgen.writeNumberField("amount", object.getAmount());
    if (object.getLabel() != null) {
      jgen.writeStringField("label", object.getLabel());
    }
    if (object.getTimeUtc() != null) {
      // Passing true makes the converter write the timeUtc field name itself, followed by its
      // value.
      getZonedDateTimeConverter().serialize(object.getTimeUtc(), "timeUtc", true, jgen);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  // resolved lazily on first use
  private static final TypeConverter<ZonedDateTime> getZonedDateTimeConverter() {
    if (zonedDateTimeConverter == null) {
      zonedDateTimeConverter = LoganSquare.typeConverterFor(ZonedDateTime.class);
    }
    return zonedDateTimeConverter;
  }
}
