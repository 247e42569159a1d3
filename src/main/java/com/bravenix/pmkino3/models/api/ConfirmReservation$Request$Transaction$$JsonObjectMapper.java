/*
 * Maps the transaction part of a reservation request, which holds a redirect URL and a token, to
 * and from a flat JSON object of string fields. parse steps through the keys and lets parseField
 * store redirectURL and token, ignoring any other key. serialize writes back only the fields that
 * are not null.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.api.ConfirmReservation.Request.Transaction;

import java.io.IOException;

public final class ConfirmReservation$Request$Transaction$$JsonObjectMapper extends JsonMapper<Transaction> {
    public Transaction parse(JsonParser jsonParser) throws IOException {
        Transaction instance = new Transaction();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Gives null for JSON null or any value that is not an object, which leaves the parent's
        // transaction field null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips nested values under unknown keys so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(Transaction instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("redirectURL".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null, objects and arrays, while numbers
            // become their text.
            instance.redirectUrl = jsonParser.getValueAsString(null);
        } else if ("token".equals(fieldName)) {
            instance.token = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(Transaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Callers that place these fields inside another object pass false and write the braces
        // themselves.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.redirectUrl != null) {
            jsonGenerator.writeStringField("redirectURL", object.redirectUrl);
        }
        if (object.token != null) {
            jsonGenerator.writeStringField("token", object.token);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
