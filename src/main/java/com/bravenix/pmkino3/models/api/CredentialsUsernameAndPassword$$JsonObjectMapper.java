/*
 * Reads and writes CredentialsUsernameAndPassword as a JSON object with the string keys
 * "userNickname" and "userPassword". parse advances to the object, loops over its keys through
 * parseField and skips nested values. Unknown keys go to the Credentials mapper. serialize emits
 * the non-null values and then lets the parent mapper write into the same open object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CredentialsUsernameAndPassword$$JsonObjectMapper extends JsonMapper<CredentialsUsernameAndPassword> {
  /**
   * Parent mapper, looked up once when this class loads.
   */
  private static final JsonMapper<Credentials> parentObjectMapper = LoganSquare.mapperFor(Credentials.class);

  @Override
  public CredentialsUsernameAndPassword parse(JsonParser jsonParser) throws IOException {
    CredentialsUsernameAndPassword instance = new CredentialsUsernameAndPassword();
    // A parser with no current token is moved onto the first one. A parser already on the object's
    // start stays put.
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
  public void parseField(CredentialsUsernameAndPassword instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // A JSON null gives a null nickname, which serialize then leaves out.
    if ("userNickname".equals(fieldName)) {
      instance.nickname = jsonParser.getValueAsString(null);
    } else if ("userPassword".equals(fieldName)) {
      // The same "userPassword" key appears in the email variant, so this mapper is told apart
      // only by "userNickname".
      instance.password = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CredentialsUsernameAndPassword object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nickname != null) {
      jsonGenerator.writeStringField("userNickname", object.nickname);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("userPassword", object.password);
    }
    // Writes the parent's fields without braces of its own, inside the object this method opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
