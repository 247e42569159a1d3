/*
 * Converts SendPushNotification to and from JSON with the keys "title", "message" and "movieID".
 * parseField reads the two texts as strings and movieID as a nullable Long. serialize writes each
 * key only when its field is non-null, so a notification without a movie omits "movieID".
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SendPushNotification$$JsonObjectMapper extends JsonMapper<SendPushNotification> {
  @Override
  public SendPushNotification parse(JsonParser jsonParser) throws IOException {
    SendPushNotification instance = new SendPushNotification();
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
  public void parseField(SendPushNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("movieID".equals(fieldName)) {
      // Checking for JSON null keeps movieId null rather than 0. Other values go through
      // getValueAsLong, which yields 0 for non-numeric text: "movieID": "42" gives 42L, while
      // "abc" gives 0L.
      instance.movieId = jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SendPushNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.movieId != null) {
      // The Long is unboxed to a long for the number field; the null check above prevents an
      // unboxing exception.
      jsonGenerator.writeNumberField("movieID", object.movieId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
