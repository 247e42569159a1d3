/*
 * Reads and writes the JSON form of GetCustomerCardHistory with a Jackson streaming parser and
 * generator. parse checks for an opening object, then for each field reads the name, steps onto
 * the value and hands it to parseField. parseField turns the "entries" key into a list built by
 * the CustomerCardHistory mapper and sends every other key to the ApiResponse mapper. serialize
 * writes "entries" first, then lets the ApiResponse mapper add its fields to the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CustomerCardHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetCustomerCardHistory$$JsonObjectMapper extends JsonMapper<GetCustomerCardHistory> {
  /**
   * Both mappers are fetched from LoganSquare once, when the class loads, and are shared by every
   * call.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);  private static final JsonMapper<CustomerCardHistory> COM_BRAVENIX_PMKINO3_MODELS_CUSTOMERCARDHISTORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(CustomerCardHistory.class);

  @Override
  public GetCustomerCardHistory parse(JsonParser jsonParser) throws IOException {
    GetCustomerCardHistory instance = new GetCustomerCardHistory();
    // A fresh parser has no current token yet, so it is moved onto the first one before the type
    // check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any top-level value other than an object, such as null or an array, is skipped whole and
    // gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, this jumps past its end so the next
      // nextToken lands on a field name again.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetCustomerCardHistory instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entries".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CustomerCardHistory> collection1 = new ArrayList<CustomerCardHistory>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CustomerCardHistory item1;
          // Whatever the element mapper returns is added, null included, so the list keeps one
          // slot per array element.
          item1 = COM_BRAVENIX_PMKINO3_MODELS_CUSTOMERCARDHISTORY__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.entries = collection1;
      } else {
        // A JSON null or any non-array value sets the list to null.
        instance.entries = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetCustomerCardHistory object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CustomerCardHistory> lslist1 = object.getEntries();
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("entries");
      jsonGenerator.writeStartArray();
      for (CustomerCardHistory lslistItem1 : lslist1) {
        // Null items are left out, so a list [a, null, b] is written as a two-element array.
        if (lslistItem1 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_CUSTOMERCARDHISTORY__JSONOBJECTMAPPER.serialize(lslistItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent mapper from opening or closing braces, so its fields go into
    // this object after "entries".
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
