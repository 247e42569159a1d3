/*
 * Converts AppStores to and from JSON with a streaming Jackson parser and generator. parse walks
 * the fields of one object and passes each value to parseField. serialize writes the same three
 * keys back.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppStores$$JsonObjectMapper extends JsonMapper<AppStores> {
  @Override
  public AppStores parse(JsonParser jsonParser) throws IOException {
    AppStores instance = new AppStores();
    // A fresh parser has no current token yet, so the parser advances once to reach the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, is skipped as a whole and
    // yields null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping after each field consumes any nested object or array of a key that parseField
      // ignored, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppStores instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these three fall through without any effect.
    if ("linkAndroid".equals(fieldName)) {
      instance.setLinkAndroid(jsonParser.getValueAsString(null));
    } else if ("linkIos".equals(fieldName)) {
      instance.setLinkIos(jsonParser.getValueAsString(null));
    } else if ("showApps".equals(fieldName)) {
      // getValueAsBoolean returns false for a value that cannot be read as a boolean.
      instance.setShowApps(jsonParser.getValueAsBoolean());
    }
  }

  @Override
  public void serialize(AppStores object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) jsonGenerator.writeStartObject();
    // Null links are left out of the output, so a round trip turns a missing key into null again.
    if (object.getLinkAndroid() != null) jsonGenerator.writeStringField("linkAndroid", object.getLinkAndroid());
    if (object.getLinkIos() != null) jsonGenerator.writeStringField("linkIos", object.getLinkIos());
    // showApps is a primitive and is written every time, so false is written explicitly.
    jsonGenerator.writeBooleanField("showApps", object.isShowApps());
    if (writeStartAndEnd) jsonGenerator.writeEndObject();
  }
}
