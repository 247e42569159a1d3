/*
 * Reads and writes a ConfirmReservation.Request as a JSON object through LoganSquare. parse loops
 * over the object's fields, and parseField assigns each known key. It turns the card number and
 * PIN into Integers, reads the method through a lazily cached CartType converter, and reads the
 * nested "transaction" object with the Transaction mapper. serialize emits the same keys, writes
 * the card values as JSON numbers, and leaves out any null field.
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

public final class ConfirmReservation$Request$$JsonObjectMapper extends JsonMapper<ConfirmReservation.Request> {
    /**
     * Mapper for the nested "transaction" object, used in both directions.
     */
    private static final JsonMapper<ConfirmReservation.Request.Transaction> TRANSACTION_MAPPER = LoganSquare.mapperFor(ConfirmReservation.Request.Transaction.class);
    private static TypeConverter<CartType> cartTypeConverter;

    public ConfirmReservation.Request parse(JsonParser jsonParser) throws IOException {
        ConfirmReservation.Request instance = new ConfirmReservation.Request();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any nested value that parseField did not read, so the loop stays on field
            // names.
            jsonParser.skipChildren();
        }
        return instance;
    }

    public void parseField(ConfirmReservation.Request instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cardID".equals(fieldName)) {
            Integer num;
            // JSON null keeps cardId null; otherwise getValueAsInt converts the value, so the
            // number 42 or the text "42" gives 42, and text that is not a number gives 0.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                num = Integer.valueOf(jsonParser.getValueAsInt());
            } else {
                num = null;
            }
            instance.cardId = num;
        } else if ("cardPIN".equals(fieldName)) {
            Integer num2;
            // Converted the same way as cardID; a PIN such as "0123" is read as 123 and written
            // back as the number 123.
            if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                num2 = Integer.valueOf(jsonParser.getValueAsInt());
            } else {
                num2 = null;
            }
            instance.cardPIN = num2;
        } else if ("method".equals(fieldName)) {
            instance.method = (CartType) getCartTypeConverter().parse(jsonParser);
        } else if ("performanceID".equals(fieldName)) {
            instance.performanceId = jsonParser.getValueAsString(null);
        } else if ("transaction".equals(fieldName)) {
            // The transaction mapper starts reading at the current START_OBJECT and returns null
            // when the value is not an object.
            instance.transaction = TRANSACTION_MAPPER.parse(jsonParser);
        } else if ("transactionID".equals(fieldName)) {
            instance.transactionId = jsonParser.getValueAsString(null);
        }
    }

    public void serialize(ConfirmReservation.Request object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.cardId != null) {
            // Written as a JSON number, not a string, so the form of the input text is not kept.
            jsonGenerator.writeNumberField("cardID", object.cardId.intValue());
        }
        if (object.cardPIN != null) {
            jsonGenerator.writeNumberField("cardPIN", object.cardPIN.intValue());
        }
        if (object.method != null) {
            getCartTypeConverter().serialize(object.method, "method", true, jsonGenerator);
        }
        if (object.performanceId != null) {
            jsonGenerator.writeStringField("performanceID", object.performanceId);
        }
        if (object.transaction != null) {
            // The key is written here, and the nested mapper adds the braces because it is called
            // with writeStartAndEnd set to true.
            jsonGenerator.writeFieldName("transaction");
            TRANSACTION_MAPPER.serialize(object.transaction, jsonGenerator, true);
        }
        if (object.transactionId != null) {
            jsonGenerator.writeStringField("transactionID", object.transactionId);
        }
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
