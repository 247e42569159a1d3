/*
 * Maps GetPaymentOptions to and from JSON using Jackson's streaming parser and generator. parse
 * checks for an opening object and sends each field to parseField. parseField turns an "options"
 * array into a list of PaymentOption through that type's mapper and gives every other key to the
 * ApiResponse mapper. serialize writes the options array when the list is set, then adds the
 * parent fields to the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.PaymentOption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetPaymentOptions$$JsonObjectMapper extends JsonMapper<GetPaymentOptions> {
  /**
   * Looked up once, when the class loads, and shared across all parse and serialize calls.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);  private static final JsonMapper<PaymentOption> COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(PaymentOption.class);

  @Override
  public GetPaymentOptions parse(JsonParser jsonParser) throws IOException {
    GetPaymentOptions instance = new GetPaymentOptions();
    // The parser may not have read anything yet, so it is advanced to the first token here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Only an object is accepted; anything else is skipped and null comes back.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any array or object the field handler left unread, so the loop stays in step with
      // the keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetPaymentOptions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("options".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PaymentOption> collection1 = new ArrayList<PaymentOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PaymentOption item1;
          item1 = COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION__JSONOBJECTMAPPER.parse(jsonParser);

          // Every element result goes in, even a null one, so list indexes match array positions.
          collection1.add(item1);
        }
        // A new list replaces any earlier one, so a repeated "options" key keeps only the last
        // array.
        instance.options = collection1;
      } else {
        // Any non-array value, JSON null included, sets the options to null.
        instance.options = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetPaymentOptions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PaymentOption> lslist1 = object.getOptions();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("options");
      jsonGenerator.writeStartArray();
      for (PaymentOption lslistItem1 : lslist1) {
        // Null options are skipped, so a list of three with one null writes an array of two.
        if (lslistItem1 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_PAYMENTOPTION__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // With false the parent writes its fields without braces, after "options" in this object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
