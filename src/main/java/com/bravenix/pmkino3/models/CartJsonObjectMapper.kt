/*
 * Maps Cart to JSON without any properties. parse steps through every key of an object and
 * discards its value, returning a Cart with an empty list and a null type. serialize writes only
 * the braces, and only when asked to.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Cart$$JsonObjectMapper`  : JsonMapper<Cart>() {
    override fun parse(jp: JsonParser): Cart? {
        val instance = Cart()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // A token that is not the start of an object returns null before this loop is reached.
        // Inside the loop, skipChildren passes over nested values, so the loop stops at the
        // object's closing brace.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun serialize(`object`: Cart, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    // Cart has no mapped fields
    override fun parseField(`object`: Cart, fieldName: String?, jsonParser: JsonParser) {

    }
}
