/*
 * Maps the JSON key newCustomerNumber to and from NewUser's customerNumber field. Other keys are
 * ignored when parsing, and input that is not an object makes parse return null.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NewUser$$JsonObjectMapper extends JsonMapper<NewUser> {
  @Override
  public NewUser parse(JsonParser p) throws IOException {
    NewUser instance = new NewUser();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String key = p.getCurrentName();
      p.nextToken();
      parseField(instance, key, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NewUser instance, String fieldName, JsonParser p) throws IOException {
    if ("newCustomerNumber".equals(fieldName)) {
      // A JSON null or a non-scalar value leaves the field null.
      instance.customerNumber = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NewUser object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Skipped when null, so an empty NewUser written with its start and end becomes {}.
    if (object.getCustomerNumber() != null) {
      jsonGenerator.writeStringField("newCustomerNumber", object.getCustomerNumber());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
