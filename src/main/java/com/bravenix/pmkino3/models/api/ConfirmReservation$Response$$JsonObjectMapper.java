/*
 * Reads and writes a ConfirmReservation.Response. Its own keys are cancelURL, method, success and
 * ticketID, and every other key is handed to the ApiResponse mapper. parseField checks the
 * response keys first and passes the rest to that parent mapper, so the ApiResponse fields are
 * filled on the same instance. serialize writes the response keys and then lets the parent mapper
 * add its fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.CartType;

import java.io.IOException;

public final class ConfirmReservation$Response$$JsonObjectMapper extends JsonMapper<ConfirmReservation.Response> {
    /**
     * Mapper for the ApiResponse fields of this object, called here for single fields and without
     * writing braces.
     */
    private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);
    private static TypeConverter<CartType> cartTypeConverter;

    public ConfirmReservation.Response parse(JsonParser jsonParser) throws IOException {
        ConfirmReservation.Response instance = new ConfirmReservation.Response();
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
            // Skips nested values that parseField left unread, so the loop stays on field names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ConfirmReservation.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cancelURL".equals(fieldName)) {
            instance.cancelUrl = jsonParser.getValueAsString(null);
        } else if ("method".equals(fieldName)) {
            instance.method = (CartType) getCartTypeConverter().parse(jsonParser);
        } else if ("success".equals(fieldName)) {
            // getValueAsBoolean gives false for values it cannot read as a boolean, such as JSON
            // null or the text "yes", while the text "true" gives true.
            instance.success = jsonParser.getValueAsBoolean();
        } else if ("ticketID".equals(fieldName)) {
            instance.ticketId = jsonParser.getValueAsString(null);
        } else {
            // Every key not matched above goes to the parent mapper along with this same instance.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    public void serialize(ConfirmReservation.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCancelUrl() != null) {
            jsonGenerator.writeStringField("cancelURL", object.getCancelUrl());
        }
        if (object.getMethod() != null) {
            getCartTypeConverter().serialize(object.getMethod(), "method", true, jsonGenerator);
        }
        // Written without a null check because the value is a primitive boolean, so every
        // serialized response has a success key.
        jsonGenerator.writeBooleanField("success", object.isSuccess());
        if (object.getTicketId() != null) {
            jsonGenerator.writeStringField("ticketID", object.getTicketId());
        }
        // Passing false makes the parent write only its fields, inside the braces opened above, so
        // the output is one flat object.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    private static final TypeConverter<CartType> getCartTypeConverter() {
        if (cartTypeConverter == null) {
            cartTypeConverter = LoganSquare.typeConverterFor(CartType.class);
        }
        return cartTypeConverter;
    }
}
