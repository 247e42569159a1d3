/*
 * Reads and writes LoginState as a JSON object whose only recognised key is "user", passing the
 * nested value to the User mapper that LoganSquare supplies. parse advances to the first token if
 * there is none yet and returns null for anything but an object. It loops over the fields,
 * skipping whatever parseField leaves unread.
 */
package com.bravenix.pmkino3.models.auth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.User;

import java.io.IOException;

public final class LoginState$$JsonObjectMapper extends JsonMapper<LoginState> {
  private static final JsonMapper<User> USER__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.class);

  public LoginState parse(JsonParser jsonParser) throws IOException {
    LoginState instance = new LoginState();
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

  public void parseField(LoginState instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user".equals(fieldName)) {
      // The parsed user is stored as is, without passing through the private constructor that
      // blanks the password and card PIN.
      instance.user = USER__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(LoginState object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null user writes an empty object, which parses back to an instance with a null user, that
    // is, signed out.
    if (object.user != null) {
      jsonGenerator.writeFieldName("user");
      USER__JSONOBJECTMAPPER.serialize(object.user, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
