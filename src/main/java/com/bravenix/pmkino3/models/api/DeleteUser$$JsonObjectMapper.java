/*
 * Reads and writes DeleteUser as a JSON object that holds a single userEmail string. parse checks
 * that the input starts an object, then loops over its keys and lets parseField set the email; any
 * other key is passed over. serialize writes the email only when it is set.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DeleteUser$$JsonObjectMapper extends JsonMapper<DeleteUser> {
  @Override
  public DeleteUser parse(JsonParser jsonParser) throws IOException {
    DeleteUser instance = new DeleteUser();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, for example a JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested value so that the next nextToken lands on the following key or
      // on the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DeleteUser instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("userEmail".equals(fieldName)) {
      instance.userEmail = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DeleteUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // With a null email and writeStartAndEnd true, the output is {}.
    if (object.userEmail != null) {
      jsonGenerator.writeStringField("userEmail", object.userEmail);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
