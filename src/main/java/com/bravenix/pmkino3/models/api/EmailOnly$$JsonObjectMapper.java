/*
 * Maps EmailOnly to and from JSON, handling its own userEmail key and passing every other key to
 * the Credentials mapper. parseField checks for userEmail first and hands anything else to the
 * parent mapper, so inherited fields fill the same instance. serialize writes the email and then
 * asks the parent mapper to add its fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class EmailOnly$$JsonObjectMapper extends JsonMapper<EmailOnly> {
  /**
   * Obtained from LoganSquare when the class loads and shared by every call.
   */
  private static final JsonMapper<Credentials> parentObjectMapper = LoganSquare.mapperFor(Credentials.class);

  @Override
  public EmailOnly parse(JsonParser jsonParser) throws IOException {
    EmailOnly instance = new EmailOnly();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmailOnly instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userEmail".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else {
      // The parent mapper handles inherited Credentials fields, and it also decides what happens
      // to keys it does not know.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(EmailOnly object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("userEmail", object.email);
    }
    // Passing false stops the parent from opening a second object, so its fields land next to
    // userEmail.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
