/*
 * Converts AttendanceStats to and from JSON. The two totals are read directly, and the
 * performances array is parsed element by element with the Item mapper. serialize mirrors this and
 * writes the performances before the two counts.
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

public final class AttendanceStats$$JsonObjectMapper extends JsonMapper<AttendanceStats> {
  /**
   * The Item mapper is looked up once per class load and shared by parse and serialize.
   */
  private static final JsonMapper<AttendanceStats.Item> COM_BRAVENIX_PMKINO3_MODELS_ATTENDANCESTATS_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(AttendanceStats.Item.class);
  @Override
  public AttendanceStats parse(JsonParser jsonParser) throws IOException {
    AttendanceStats instance = new AttendanceStats();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input such as a JSON null returns null instead of an empty stats object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping here discards the contents of any unknown nested value so that the loop lands on
      // the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AttendanceStats instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("performances".equals(fieldName)) {
      // Any value other than an array, including a JSON null, leaves performances null rather than
      // empty.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<AttendanceStats.Item> collection1 = new ArrayList<AttendanceStats.Item>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The Item mapper returns null for an element that is not an object, so the list can
          // hold null entries.
          AttendanceStats.Item collection1Item = COM_BRAVENIX_PMKINO3_MODELS_ATTENDANCESTATS_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.performances = collection1;
      } else {
        instance.performances = null;
      }
    } else if ("purchasedCount".equals(fieldName)) {
      // getValueAsInt returns 0 for a value that cannot be read as an int; a missing key also
      // leaves the field at 0.
      instance.purchasedCount = jsonParser.getValueAsInt();
    } else if ("reservedCount".equals(fieldName)) {
      instance.reservedCount = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(AttendanceStats object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    List<AttendanceStats.Item> list1 = object.getPerformances();
    // A null list omits the key entirely, while an empty list writes an empty array.
    if (list1 != null) {
      jsonGenerator.writeFieldName("performances");
      jsonGenerator.writeStartArray();
      for (AttendanceStats.Item list1Item : list1) {
        // Null entries are dropped, so a parsed list [item, null] is written back as a
        // single-element array.
        if (list1Item != null) {
          COM_BRAVENIX_PMKINO3_MODELS_ATTENDANCESTATS_ITEM__JSONOBJECTMAPPER.serialize(list1Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Both counts are primitives and are always written, even when they are 0.
    jsonGenerator.writeNumberField("purchasedCount", object.purchasedCount);
    jsonGenerator.writeNumberField("reservedCount", object.reservedCount);
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
