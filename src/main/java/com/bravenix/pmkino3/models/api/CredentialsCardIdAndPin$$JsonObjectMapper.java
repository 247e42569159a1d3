/*
 * Reads and writes CredentialsCardIdAndPin as a JSON object with the string keys "cardID" and
 * "cardPIN". Parsing walks the object with the same token loop as the other mappers and passes any
 * other key to the Credentials mapper. Serialization writes whichever of the two values are
 * non-null, then lets the Credentials mapper add to the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CredentialsCardIdAndPin$$JsonObjectMapper extends JsonMapper<CredentialsCardIdAndPin> {
  /**
   * Mapper for the parent type, looked up once when this class loads.
   */
  private static final JsonMapper<Credentials> parentObjectMapper = LoganSquare.mapperFor(Credentials.class);

  @Override
  public CredentialsCardIdAndPin parse(JsonParser jsonParser) throws IOException {
    CredentialsCardIdAndPin instance = new CredentialsCardIdAndPin();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object returns null instead of an empty instance.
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
  public void parseField(CredentialsCardIdAndPin instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive, so a key "cardId" would fall through to the parent
    // mapper.
    if ("cardID".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("cardPIN".equals(fieldName)) {
      instance.cardPin = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CredentialsCardIdAndPin object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cardId != null) {
      jsonGenerator.writeStringField("cardID", object.cardId);
    }
    if (object.cardPin != null) {
      jsonGenerator.writeStringField("cardPIN", object.cardPin);
    }
    // Called with false so that it adds to the object opened above instead of starting a nested
    // one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
