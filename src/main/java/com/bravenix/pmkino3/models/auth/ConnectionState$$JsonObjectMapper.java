/*
 * Converts ConnectionState to and from JSON with Jackson's streaming parser and generator, using
 * the keys "connected" and "login". parse walks the object's fields and hands each value to
 * parseField. parseField passes the nested "login" object to the LoginState mapper held in a
 * static field. serialize mirrors this, writing the same two keys.
 */
package com.bravenix.pmkino3.models.auth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ConnectionState$$JsonObjectMapper extends JsonMapper<ConnectionState> {
  private static final JsonMapper<LoginState> COM_BRAVENIX_PMKINO3_MODELS_AUTH_LOGINSTATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginState.class);

  @Override
  public ConnectionState parse(JsonParser jsonParser) throws IOException {
    ConnectionState instance = new ConnectionState();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null rather than an empty instance, including a JSON
    // null. So "login": null comes back from the LoginState mapper as null, and state stays null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value before parseField reads it. skipChildren then
      // jumps past any object or array that parseField did not consume, so unknown keys are
      // ignored.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ConnectionState instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("connected".equals(fieldName)) {
      instance.connected = jsonParser.getValueAsBoolean();
    } else if ("login".equals(fieldName)) {
      instance.state = COM_BRAVENIX_PMKINO3_MODELS_AUTH_LOGINSTATE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ConnectionState object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("connected", object.isConnected());
    // "connected" is always written, but "login" is left out when state is null, and that parses
    // back to a null state.
    if (object.state != null) {
      jsonGenerator.writeFieldName("login");
      COM_BRAVENIX_PMKINO3_MODELS_AUTH_LOGINSTATE__JSONOBJECTMAPPER.serialize(object.state, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
