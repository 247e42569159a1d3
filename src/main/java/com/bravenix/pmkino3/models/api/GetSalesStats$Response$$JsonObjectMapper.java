/*
 * Converts a sales-statistics response between JSON and GetSalesStats.Response, whose only mapped
 * key is data, a list of SalesStats. parse walks the object's keys and passes each to parseField.
 * For data, parseField reads each array element through the shared SalesStats mapper, one element
 * per call. serialize writes data back as an array and delegates each element to the same mapper.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.SalesStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GetSalesStats$Response$$JsonObjectMapper extends JsonMapper<GetSalesStats.Response> {
  private static final JsonMapper<SalesStats> SALES_STATS_MAPPER = LoganSquare.mapperFor(SalesStats.class);

  @Override
  public GetSalesStats.Response parse(JsonParser p) throws IOException {
    GetSalesStats.Response instance = new GetSalesStats.Response();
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
  public void parseField(GetSalesStats.Response instance, String fieldName, JsonParser p) throws IOException {
    if ("data".equals(fieldName)) {
      // A data value that is not an array, such as JSON null, sets data to null. An empty array
      // gives an empty list.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SalesStats> collection99 = new ArrayList<SalesStats>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          // The loop's nextToken leaves the parser on the element's first token, which is where
          // the element mapper's parse starts reading.
          SalesStats item9 = SALES_STATS_MAPPER.parse(p);
          collection99.add(item9);
        }
        instance.data = collection99;
      } else {
        instance.data = null;
      }
    }
  }

  @Override
  public void serialize(GetSalesStats.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Read through the getter, while parse assigns the field directly.
    List<SalesStats> lslocaldata = object.getData();
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (SalesStats _item : lslocaldata) {
        // Null elements are dropped on output, so a list [a, null, b] is written as a two-element
        // array.
        if (_item != null) {
          SALES_STATS_MAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
