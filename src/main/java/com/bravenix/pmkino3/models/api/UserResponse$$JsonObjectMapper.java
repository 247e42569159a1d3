/*
 * Converts between JSON objects and UserResponse instances with Jackson's streaming API. parse
 * reads each key of one object and passes its value to parseField, which fills one user field per
 * known key and hands any other key to the ApiResponse mapper. serialize writes the user fields
 * and then lets the ApiResponse mapper append its own fields inside the same object. Several JSON
 * keys differ from the field names, for example "userNickname" fills userName and "guest" fills
 * isGuest.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class UserResponse$$JsonObjectMapper extends JsonMapper<UserResponse> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);

  @Override
  public UserResponse parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    UserResponse instance = new UserResponse();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null, is skipped whole and null is returned instead of an
    // empty response.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value left unread so that the next nextToken lands on a key or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserResponse instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("accessCosmos".equals(fieldName)) {
      instance.accessCosmos = jsonParser.getValueAsBoolean();
    } else if ("apiKey".equals(fieldName)) {
      // getValueAsString(null) gives null when the value is not a scalar, so a JSON null or an
      // object leaves the field null.
      instance.apiKey = jsonParser.getValueAsString(null);
    } else if ("cardDiscountEur".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so a value like 2.5 stays exact but
      // long fractions lose precision.
      instance.cardDiscountEur = (float) jsonParser.getValueAsDouble();
    } else if ("cardDiscountLimit".equals(fieldName)) {
      // A value that cannot be read as an int gives 0, which is Jackson's default for
      // getValueAsInt.
      instance.cardDiscountLimit = jsonParser.getValueAsInt();
    } else if ("cardDiscountPercent".equals(fieldName)) {
      instance.cardDiscountPercent = (float) jsonParser.getValueAsDouble();
    } else if ("cardID".equals(fieldName)) {
      instance.cardId = jsonParser.getValueAsString(null);
    } else if ("userCity".equals(fieldName)) {
      instance.city = jsonParser.getValueAsString(null);
    } else if ("userEmail".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("userForename".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("guest".equals(fieldName)) {
      instance.isGuest = jsonParser.getValueAsBoolean();
    } else if ("subscribedToNewsletter".equals(fieldName)) {
      instance.subscribedToNewsletter = jsonParser.getValueAsBoolean();
    } else if ("userSurname".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("userCellphone".equals(fieldName)) {
      instance.mobileNumber = jsonParser.getValueAsString(null);
    } else if ("userPostcode".equals(fieldName)) {
      instance.postalCode = jsonParser.getValueAsString(null);
    } else if ("userStreet".equals(fieldName)) {
      instance.street = jsonParser.getValueAsString(null);
    } else if ("userTelephone".equals(fieldName)) {
      instance.telephoneNumber = jsonParser.getValueAsString(null);
    } else if ("userID".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    } else if ("userNickname".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    } else if ("userStatus".equals(fieldName)) {
      instance.userStatus = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the ApiResponse mapper, which decides whether the value is
      // stored or ignored.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UserResponse object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Booleans and numbers are always written, including false and 0, while each string field is
    // left out when it is null.
    jsonGenerator.writeBooleanField("accessCosmos", object.accessCosmos);
    if (object.apiKey != null) {
      jsonGenerator.writeStringField("apiKey", object.apiKey);
    }
    jsonGenerator.writeNumberField("cardDiscountEur", object.cardDiscountEur);
    jsonGenerator.writeNumberField("cardDiscountLimit", object.cardDiscountLimit);
    jsonGenerator.writeNumberField("cardDiscountPercent", object.cardDiscountPercent);
    if (object.cardId != null) {
      jsonGenerator.writeStringField("cardID", object.cardId);
    }
    if (object.city != null) {
      jsonGenerator.writeStringField("userCity", object.city);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("userEmail", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("userForename", object.firstName);
    }
    jsonGenerator.writeBooleanField("guest", object.isGuest);
    jsonGenerator.writeBooleanField("subscribedToNewsletter", object.subscribedToNewsletter);
    if (object.lastName != null) {
      jsonGenerator.writeStringField("userSurname", object.lastName);
    }
    if (object.mobileNumber != null) {
      jsonGenerator.writeStringField("userCellphone", object.mobileNumber);
    }
    if (object.postalCode != null) {
      jsonGenerator.writeStringField("userPostcode", object.postalCode);
    }
    if (object.street != null) {
      jsonGenerator.writeStringField("userStreet", object.street);
    }
    if (object.telephoneNumber != null) {
      jsonGenerator.writeStringField("userTelephone", object.telephoneNumber);
    }
    jsonGenerator.writeNumberField("userID", object.userId);
    if (object.userName != null) {
      jsonGenerator.writeStringField("userNickname", object.userName);
    }
    if (object.userStatus != null) {
      jsonGenerator.writeStringField("userStatus", object.userStatus);
    }
    // Passing false keeps the parent mapper from opening or closing an object, so the ApiResponse
    // fields are added to this one after the user fields.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
