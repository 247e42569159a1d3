/*
 * Converts CinemaStaticUrl to and from JSON for LoganSquare, using the same parse loop as the
 * CinemaModules mapper. parse checks for an object and passes each named value to parseField,
 * which fills id or name and drops other keys. serialize writes only the properties that are not
 * null, so a missing value is left out of the output instead of being written as JSON null.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// The class name follows the naming LoganSquare uses to find mappers at runtime.
class `CinemaStaticUrl$$JsonObjectMapper` : JsonMapper<CinemaStaticUrl>() {
    override fun parse(parser: JsonParser): CinemaStaticUrl? {
        val instance = CinemaStaticUrl()
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each field name is read, then the parser steps onto its value; skipChildren afterwards
        // passes over any nested object or array so the loop resumes at the next name.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(objectInstance: CinemaStaticUrl, fieldName: String?, parser: JsonParser) {
        if ("id" == fieldName) {
            // getValueAsString(null) returns the text of a string, or of a number or boolean in
            // string form, and null for JSON null, objects or arrays.
            objectInstance.id = parser.getValueAsString(null)
        } else if ("name" == fieldName) {
            objectInstance.name = parser.getValueAsString(null)
        }
    }

    override fun serialize(objectInstance: CinemaStaticUrl, generator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // A null id is omitted; parsing that output leaves id at its null default, so the round
        // trip keeps the value.
        if (objectInstance.id != null) {
            generator.writeStringField("id", objectInstance.id)
        }
        if (objectInstance.name != null) {
            generator.writeStringField("name", objectInstance.name)
        }
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
