/*
 * Reads and writes a DeepLinkConfig: four string arrays (hosts, pathPatterns, paths, schemes) and
 * a Type handled by a LoganSquare TypeConverter. parse enters the object, returns null for a
 * non-object value, and passes each key to parseField, which assigns fields directly and ignores
 * unknown keys. serialize reads through the model's getters, which turn null lists into empty
 * ones. As a result every array key is always written, as an empty array when the field was null,
 * while type is written only when it is non-null.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DeepLinkConfig$$JsonObjectMapper extends JsonMapper<DeepLinkConfig> {
  /**
   * Shared by every use of this mapper; getDeepLinkTypeConverter fills it on first call.
   */
  private static TypeConverter<DeepLinkConfig.Type> deepLinkTypeConverter;
  @Override
  public DeepLinkConfig parse(JsonParser jp) throws IOException {
    DeepLinkConfig object = new DeepLinkConfig();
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
  public void parseField(DeepLinkConfig object, String fieldName, JsonParser jp) throws IOException {
    if ("hosts".equals(fieldName)) {
      // Only a JSON array fills the list. A null, a string or an object sets hosts to null; for
      // example "hosts": "x" gives null, and an object's content is then skipped by skipChildren
      // in parse.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is stored as null, so the list length matches the array length;
          // number elements are stored as their text.
          String item = jp.getValueAsString(null);
          collection.add(item);
        }
        object.hosts = collection;
      } else {
        object.hosts = null;
      }
    } else if ("pathPatterns".equals(fieldName)) {
      // pathPatterns, paths and schemes follow the same array rules as hosts.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String item = jp.getValueAsString(null);
          collection.add(item);
        }
        object.pathPatterns = collection;
      } else {
        object.pathPatterns = null;
      }
    } else if ("paths".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String item = jp.getValueAsString(null);
          collection.add(item);
        }
        object.paths = collection;
      } else {
        object.paths = null;
      }
    } else if ("schemes".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          String item = jp.getValueAsString(null);
          collection.add(item);
        }
        object.schemes = collection;
      } else {
        object.schemes = null;
      }
    } else if ("type".equals(fieldName)) {
      // Reading the type value is left entirely to the TypeConverter LoganSquare has registered
      // for DeepLinkConfig.Type.
      object.type = getDeepLinkTypeConverter().parse(jp);
    }
  }

  @Override
  public void serialize(DeepLinkConfig object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<String> list = object.getHosts();
    // This is always true because getHosts never returns null, so a null hosts field is written as
    // "hosts": [].
    if (list != null) {
      jgen.writeFieldName("hosts");
      jgen.writeStartArray();
      for (String listItem : list) {
        // Null elements are dropped on output, so an array read as ["a", null] is written back as
        // ["a"].
        if (listItem != null) {
          jgen.writeString(listItem);
        }
      }
      jgen.writeEndArray();
    }
    List<String> list2 = object.getPathPatterns();
    if (list2 != null) {
      jgen.writeFieldName("pathPatterns");
      jgen.writeStartArray();
      for (String listItem2 : list2) {
        if (listItem2 != null) {
          jgen.writeString(listItem2);
        }
      }
      jgen.writeEndArray();
    }
    List<String> list3 = object.getPaths();
    if (list3 != null) {
      jgen.writeFieldName("paths");
      jgen.writeStartArray();
      for (String listItem3 : list3) {
        if (listItem3 != null) {
          jgen.writeString(listItem3);
        }
      }
      jgen.writeEndArray();
    }
    List<String> list4 = object.getSchemes();
    if (list4 != null) {
      jgen.writeFieldName("schemes");
      jgen.writeStartArray();
      for (String listItem4 : list4) {
        if (listItem4 != null) {
          jgen.writeString(listItem4);
        }
      }
      jgen.writeEndArray();
    }
    if (object.getType() != null) {
      // Passing true makes the converter write the type field name along with its value.
      getDeepLinkTypeConverter().serialize(object.getType(), "type", true, jgen);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }

  // resolved lazily on first use
  private static final TypeConverter<DeepLinkConfig.Type> getDeepLinkTypeConverter() {
    if (deepLinkTypeConverter == null) {
      deepLinkTypeConverter = LoganSquare.typeConverterFor(DeepLinkConfig.Type.class);
    }
    return deepLinkTypeConverter;
  }
}
