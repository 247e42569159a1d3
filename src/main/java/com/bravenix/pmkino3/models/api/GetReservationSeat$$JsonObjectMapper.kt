/*
 * Converts one seat's column and row to and from a JSON object using Jackson's streaming API.
 * parse reads the fields in a loop through parseField and ignores any other name, and serialize
 * writes only the fields that are set. It has no parent mapper and no nested objects.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name.
class `GetReservationSeat$$JsonObjectMapper` : JsonMapper<GetReservationSeat>() {
    override fun parse(jp: JsonParser): GetReservationSeat? {
        val instance = GetReservationSeat()
        // Step onto the first token only when the parser has none yet, so this also works when the
        // seats array loop has already moved onto the element.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: GetReservationSeat,
        fieldName: String?,
        jp: JsonParser,
    ) {
        if ("col" == fieldName) {
            // A JSON null or a missing key leaves col null, while a number becomes its int value.
            instance.col = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        } else if ("row" == fieldName) {
            instance.row = if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsInt else null
        }
    }

    override fun serialize(
        `object`: GetReservationSeat,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // An unset column is left out of the output instead of being written as null.
        if (`object`.col != null) {
            jgen.writeNumberField("col", `object`.col!!)
        }
        if (`object`.row != null) {
            jgen.writeNumberField("row", `object`.row!!)
        }

        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
