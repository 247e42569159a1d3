/*
 * Converts Actor to and from JSON with Jackson's streaming parser and generator. parse walks one
 * object token by token and hands each value to parseField, which matches the key and sets the
 * property. serialize writes the properties back out.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Actor$$JsonObjectMapper` : JsonMapper<Actor>() {
    override fun parse(jp: JsonParser): Actor? {
        val instance = Actor()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Each pass reads a key, steps onto its value, lets parseField set it, and then calls
        // skipChildren to pass over a nested object or array. For example, {"id":5,"x":{"a":1}}
        // yields id 5 and ignores x.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun serialize(`object`: Actor, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.character != null) {
            jsonGenerator.writeStringField("character", `object`.character)
        }

        // id is always written, even when it is 0, while null strings are left out.
        jsonGenerator.writeNumberField("id", `object`.id)
        if (`object`.imageURL != null) {
            jsonGenerator.writeStringField("imageURL", `object`.imageURL)
        }

        if (`object`.name != null) {
            jsonGenerator.writeStringField("name", `object`.name)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(`object`: Actor, fieldName: String?, jsonParser: JsonParser) {
        if ("character" == fieldName) {
            `object`.character = jsonParser.getValueAsString(null)
        } else if ("id" == fieldName) {
            `object`.id = jsonParser.valueAsLong
        } else if ("imageURL" == fieldName) {
            `object`.imageURL = jsonParser.getValueAsString(null)
        } else if ("name" == fieldName) {
            `object`.name = jsonParser.getValueAsString(null)
        }
    }
}
