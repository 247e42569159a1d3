/*
 * Converts ConcessionBookingSuccess to and from JSON for LoganSquare using Jackson's streaming
 * parser and generator. parse walks the tokens of one object and hands each field to parseField,
 * which fills only "success" and "message" and ignores any other key. serialize writes the same
 * two keys, leaving out those whose value is null.
 */
package com.bravenix.pmkino3.models.web

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException

class `ConcessionBookingSuccess$$JsonObjectMapper` : JsonMapper<ConcessionBookingSuccess>() {

    @Throws(IOException::class)
    override fun parse(parser: JsonParser): ConcessionBookingSuccess? {
        val result = ConcessionBookingSuccess()
        // A fresh parser has no current token yet, so it is advanced once to reach the opening
        // brace.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that isn't an object, such as an array or a scalar, is skipped whole and yields
        // null rather than an empty result.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            // Moves from the field name to its value, so parseField sees the value token.
            parser.nextToken()
            parseField(result, fieldName, parser)
            // If the value was a nested object or array, skipChildren jumps to its end so the next
            // loop turn starts at the following field name; for scalars it does nothing.
            parser.skipChildren()
        }
        return result
    }

    @Throws(IOException::class)
    override fun parseField(obj: ConcessionBookingSuccess, fieldName: String?, parser: JsonParser) {
        if ("success" == fieldName) {
            // A JSON null, object or array value gives null here.
            obj.success = parser.getValueAsString(null)
        } else if ("message" == fieldName) {
            obj.message = parser.getValueAsString(null)
        }
    }

    @Throws(IOException::class)
    override fun serialize(obj: ConcessionBookingSuccess, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        // With writeStartAndEnd false only the fields are written, so a caller can place them
        // inside an object it has already opened.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Null fields are left out, so success "ok" with a null message gives {"success":"ok"}.
        if (obj.success != null) {
            generator.writeStringField("success", obj.success)
        }
        if (obj.message != null) {
            generator.writeStringField("message", obj.message)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
