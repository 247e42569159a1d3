/*
 * Converts Seat objects to and from JSON with a streaming Jackson parser and generator. parse
 * walks one JSON object key by key and hands each value to parseField. It then calls
 * postDeserialize on the filled seat, so derived fields are settled before the seat is returned.
 * serialize writes the fields back under the same keys and skips null references. The two
 * enum-valued fields go through TypeConverters that are looked up once and cached in static fields
 * shared by every mapper instance.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Seat$$JsonObjectMapper extends JsonMapper<Seat> {
    /**
     * Cached converter for the "love" key. It stays null until getSeatLoveStatusTypeConverter
     * first runs.
     */
    private static TypeConverter<com.bravenix.pmkino3.models.SeatLoveStatus> seatLoveStatusTypeConverter;
    private static TypeConverter<ConcessionOption> concessionOptionTypeConverter;

    @Override
    public Seat parse(JsonParser jsonParser) throws IOException {
        Seat instance = new Seat();
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // standing on the START_OBJECT, as when this seat is nested in a larger document, is left
        // where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as a JSON null or a bare string, is skipped. It
        // yields null instead of a half-filled Seat.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass reads a field name, steps onto its value and lets parseField consume it. The
        // loop ends at the matching END_OBJECT.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // For unknown keys whose value is an object or array, parseField leaves the nested
            // content unread, so skipChildren jumps past it. For scalar values it does nothing.
            jsonParser.skipChildren();
        }
        // This must run after every key is read. It fills rowName and colName from name, copies
        // typeID into seatTypeID, and recomputes occupied from "occ", replacing any "occupied"
        // value read above.
        instance.postDeserialize();
        return instance;
    }

    @Override
    public void parseField(Seat instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively, and keys that match no branch are
        // ignored. String fields get null for a JSON null. Int and boolean fields get 0 or false
        // when the value can't be converted.
        if ("typeID".equals(fieldName)) {
            // "typeID" lands in the temporary _seatTypeID. postDeserialize later copies it over
            // seatTypeID when it is non-empty, so it wins over a "seatTypeID" key whichever comes
            // first.
            instance._seatTypeID = (String) jsonParser.getValueAsString(null);
        } else if ("buyOnly".equals(fieldName)) {
            instance.buyOnly = jsonParser.getValueAsBoolean();
        } else if ("col".equals(fieldName)) {
            instance.col = jsonParser.getValueAsInt();
        } else if ("colName".equals(fieldName)) {
            instance.colName = (String) jsonParser.getValueAsString(null);
        } else if ("concessionOption".equals(fieldName)) {
            instance.setConcessionOption((ConcessionOption)getConcessionOptionTypeConverter().parse(jsonParser));
        } else if ("dispCol".equals(fieldName)) {
            instance.dispCol = jsonParser.getValueAsInt();
        } else if ("dispRow".equals(fieldName)) {
            instance.dispRow = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = (String) jsonParser.getValueAsString(null);
        } else if ("love".equals(fieldName)) {
            instance.loveStatus = (com.bravenix.pmkino3.models.SeatLoveStatus) getSeatLoveStatusTypeConverter().parse(jsonParser);
        } else if ("name".equals(fieldName)) {
            instance.name = (String) jsonParser.getValueAsString(null);
        } else if ("occupied".equals(fieldName)) {
            instance.setOccupied(jsonParser.getValueAsBoolean());
        } else if ("occ".equals(fieldName)) {
            instance.occupiedString = (String) jsonParser.getValueAsString(null);
        } else if ("priceType".equals(fieldName)) {
            instance.priceType = (String) jsonParser.getValueAsString(null);
        } else if ("priceTypeID".equals(fieldName)) {
            instance.priceTypeID = (String) jsonParser.getValueAsString(null);
        } else if ("row".equals(fieldName)) {
            instance.row = jsonParser.getValueAsInt();
        } else if ("rowName".equals(fieldName)) {
            instance.rowName = (String) jsonParser.getValueAsString(null);
        } else if ("seatType".equals(fieldName)) {
            instance.seatType = (String) jsonParser.getValueAsString(null);
        } else if ("seatTypeID".equals(fieldName)) {
            instance.seatTypeID = (String) jsonParser.getValueAsString(null);
        } else if ("suggested".equals(fieldName)) {
            instance.setSuggested(jsonParser.getValueAsBoolean());
        } else if ("ticketID".equals(fieldName)) {
            instance.setTicketId((String) jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Seat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened and
        // will close itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object._seatTypeID != null) {
            jsonGenerator.writeStringField("typeID", object._seatTypeID);
        }
        // Primitive fields are always written; reference fields are written only when non-null.
        jsonGenerator.writeBooleanField("buyOnly", object.isBuyOnly());
        jsonGenerator.writeNumberField("col", object.col);
        // getColName never returns null, so "colName" is always written, as "" when unset.
        if (object.getColName() != null) {
            jsonGenerator.writeStringField("colName", object.getColName());
        }
        if (object.getConcessionOption() != null) {
            getConcessionOptionTypeConverter().serialize(object.getConcessionOption(), "concessionOption", true, jsonGenerator);
        }
        jsonGenerator.writeNumberField("dispCol", object.dispCol);
        jsonGenerator.writeNumberField("dispRow", object.dispRow);
        // getId falls back to "row:col", so an id is always written. A seat with row 3, col 12 and
        // no id is written with "3:12", which reads back as an explicit id.
        if (object.getId() != null) {
            jsonGenerator.writeStringField("id", object.getId());
        }
        if (object.getLoveStatus() != null) {
            getSeatLoveStatusTypeConverter().serialize(object.getLoveStatus(), "love", true, jsonGenerator);
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        // On parse, postDeserialize derives occupied from "occ" alone. Only occupiedString
        // therefore carries this flag through a round trip.
        jsonGenerator.writeBooleanField("occupied", object.isOccupied());
        if (object.occupiedString != null) {
            jsonGenerator.writeStringField("occ", object.occupiedString);
        }
        if (object.getPriceType() != null) {
            jsonGenerator.writeStringField("priceType", object.getPriceType());
        }
        if (object.priceTypeID != null) {
            jsonGenerator.writeStringField("priceTypeID", object.priceTypeID);
        }
        // Raw row and col are written here, not the display-aware getRow and getCol values.
        jsonGenerator.writeNumberField("row", object.row);
        // Like colName, getRowName never returns null, so "rowName" is always present.
        if (object.getRowName() != null) {
            jsonGenerator.writeStringField("rowName", object.getRowName());
        }
        if (object.getSeatType() != null) {
            jsonGenerator.writeStringField("seatType", object.getSeatType());
        }
        // "seatTypeID" is written alongside "typeID". When both are read back, a non-empty
        // "typeID" overrides it in postDeserialize.
        if (object.getSeatTypeId() != null) {
            jsonGenerator.writeStringField("seatTypeID", object.getSeatTypeId());
        }
        jsonGenerator.writeBooleanField("suggested", object.isSuggested());
        if (object.getTicketId() != null) {
            jsonGenerator.writeStringField("ticketID", object.getTicketId());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }

    /**
     * Looks the converter up in LoganSquare on first use and reuses it afterwards.
     */
    private static final TypeConverter<com.bravenix.pmkino3.models.SeatLoveStatus> getSeatLoveStatusTypeConverter() {
        if (seatLoveStatusTypeConverter == null) {
            seatLoveStatusTypeConverter = LoganSquare.typeConverterFor(com.bravenix.pmkino3.models.SeatLoveStatus.class);
        }
        return seatLoveStatusTypeConverter;
    }

    private static final TypeConverter<ConcessionOption> getConcessionOptionTypeConverter() {
        if (concessionOptionTypeConverter == null) {
            concessionOptionTypeConverter = LoganSquare.typeConverterFor(ConcessionOption.class);
        }
        return concessionOptionTypeConverter;
    }
}
