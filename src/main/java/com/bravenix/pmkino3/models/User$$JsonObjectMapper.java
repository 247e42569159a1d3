/*
 * Converts User objects to and from JSON with Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper<User> contract. parse walks one JSON object key by key and hands each
 * value to parseField. parseField matches the key against fixed literals and writes the matching
 * User field directly through package-private access. serialize writes the same keys back.
 * Primitive fields are always written, while string fields are written only when non-null, so a
 * null string round-trips as an absent key and comes back null.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class User$$JsonObjectMapper extends JsonMapper<User> {

    @Override
    public User parse(JsonParser jsonParser) throws IOException {
        User instance = new User();
        // A parser that has not been advanced yet has no current token, so it takes one step to
        // reach the first token; a parser already on the object's start is used as it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, including a JSON null, yields null. skipChildren moves
        // past a whole array so the caller's parser stays in step, and does nothing on scalars.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass handles one key-value pair: the parser sits on the key, takes its name, then
        // steps onto the value for parseField.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For an object or array value, this jumps to its closing token, so nested values
            // under unknown keys are skipped whole and the next nextToken lands on the following
            // key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Keys are matched case-sensitively, and an unknown key leaves the instance unchanged. The
     * getValueAs calls convert rather than throw. A JSON null or an unconvertible value gives
     * false for booleans, 0 for numbers and null for strings, and a numeric string such as "42"
     * gives 42 for an int field.
     */
    @Override
    public void parseField(User instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("accessCosmos".equals(fieldName)) {
            instance.accessCosmos = jsonParser.getValueAsBoolean();
        }
        else if ("apiKey".equals(fieldName)) {
            instance.apiKey = jsonParser.getValueAsString(null);
        }
        else if ("cardDiscountEur".equals(fieldName)) {
            // The double is narrowed to float, so a value such as 0.1 is kept only as the nearest
            // float.
            instance.cardDiscountEur = (float) jsonParser.getValueAsDouble();
        }
        else if ("cardDiscountLimit".equals(fieldName)) {
            instance.cardDiscountLimit = (int) jsonParser.getValueAsInt();
        }
        else if ("cardDiscountPercent".equals(fieldName)) {
            instance.cardDiscountPercent = (float) jsonParser.getValueAsDouble();
        }
        else if ("cardID".equals(fieldName)) {
            instance.cardId = jsonParser.getValueAsString(null);
        }
        else if ("cardPIN".equals(fieldName)) {
            instance.cardPin = jsonParser.getValueAsString(null);
        }
        else if ("userCity".equals(fieldName)) {
            instance.city = jsonParser.getValueAsString(null);
        }
        else if ("userEmail".equals(fieldName)) {
            instance.email = jsonParser.getValueAsString(null);
        }
        else if ("userForename".equals(fieldName)) {
            instance.firstName = jsonParser.getValueAsString(null);
        }
        else if ("guest".equals(fieldName)) {
            instance.isGuest = jsonParser.getValueAsBoolean();
        }
        else if ("userSurname".equals(fieldName)) {
            instance.lastName = jsonParser.getValueAsString(null);
        }
        else if ("userCellphone".equals(fieldName)) {
            instance.mobileNumber = jsonParser.getValueAsString(null);
        }
        else if ("userPassword".equals(fieldName)) {
            instance.password = jsonParser.getValueAsString(null);
        }
        else if ("userPostcode".equals(fieldName)) {
            instance.postalCode = jsonParser.getValueAsString(null);
        }
        else if ("userStreet".equals(fieldName)) {
            instance.street = jsonParser.getValueAsString(null);
        }
        else if ("subscribedToNewsletter".equals(fieldName)) {
            instance.subscribedToNewsletter = jsonParser.getValueAsBoolean();
        }
        else if ("userTelephone".equals(fieldName)) {
            instance.telephoneNumber = jsonParser.getValueAsString(null);
        }
        else if ("userID".equals(fieldName)) {
            instance.userId = (int) jsonParser.getValueAsInt();
        }
        else if ("userNickname".equals(fieldName)) {
            instance.userName = jsonParser.getValueAsString(null);
        }
        else if ("userStatus".equals(fieldName)) {
            instance.userStatus = jsonParser.getValueAsString(null);
        }
    }

    /**
     * When writeStartAndEnd is false, only the fields are written, so the caller must open and
     * close the enclosing object itself.
     */
    @Override
    public void serialize(User object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Booleans and numbers are written even at false or 0, so parsing the output restores them
        // to the same values.
        jsonGenerator.writeBooleanField("accessCosmos", object.accessCosmos);
        // apiKey is read directly because getApiKey wraps it in an Optional; this null string,
        // like those below, is left out instead of being written as JSON null.
        if (object.apiKey != null) {
            jsonGenerator.writeStringField("apiKey", object.apiKey);
        }

        jsonGenerator.writeNumberField("cardDiscountEur", object.getCardDiscountEur());
        jsonGenerator.writeNumberField("cardDiscountLimit", object.getCardDiscountLimit());
        jsonGenerator.writeNumberField("cardDiscountPercent", object.getCardDiscountPercent());
        if (object.getCardId() != null) {
            jsonGenerator.writeStringField("cardID", object.getCardId());
        }
        if (object.getCardPin() != null) {
            jsonGenerator.writeStringField("cardPIN", object.getCardPin());
        }
        if (object.getCity() != null) {
            jsonGenerator.writeStringField("userCity", object.getCity());
        }
        if (object.getEmail() != null) {
            jsonGenerator.writeStringField("userEmail", object.getEmail());
        }
        if (object.getFirstName() != null) {
            jsonGenerator.writeStringField("userForename", object.getFirstName());
        }
        jsonGenerator.writeBooleanField("guest", object.isGuest());
        if (object.getLastName() != null) {
            jsonGenerator.writeStringField("userSurname", object.getLastName());
        }
        if (object.getMobileNumber() != null) {
            jsonGenerator.writeStringField("userCellphone", object.getMobileNumber());
        }

        if (object.getPassword() != null) {
            jsonGenerator.writeStringField("userPassword", object.getPassword());
        }
        if (object.getPostalCode() != null) {
            jsonGenerator.writeStringField("userPostcode", object.getPostalCode());
        }

        if (object.getStreet() != null) {
            jsonGenerator.writeStringField("userStreet", object.getStreet());
        }

        jsonGenerator.writeBooleanField("subscribedToNewsletter", object.isSubscribedToNewsletter());
        if (object.getTelephoneNumber() != null) {
            jsonGenerator.writeStringField("userTelephone", object.getTelephoneNumber());
        }

        jsonGenerator.writeNumberField("userID", object.getUserId());
        if (object.getUserName() != null) {
            jsonGenerator.writeStringField("userNickname", object.getUserName());
        }
        if (object.getUserStatus() != null) {
            jsonGenerator.writeStringField("userStatus", object.getUserStatus());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
