/*
 * Reads and writes the JSON form of GetPrices. parse walks one JSON object field by field.
 * parseField fills seatGroups itself and hands every other key to the ApiResponse mapper.
 * serialize writes seatGroups first and then lets that same mapper append the inherited fields.
 * Nested SeatType objects go through their own mapper in both directions.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.SeatType

class `GetPrices$$JsonObjectMapper` : JsonMapper<GetPrices>() {
    override fun parse(jsonParser: JsonParser): GetPrices? {
        val instance = GetPrices()
        // A fresh parser has no current token yet, so it is advanced once. A parser already
        // positioned on a nested object is used as is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        // Each pass reads a key, moves onto its value and parses it. skipChildren then consumes
        // any nested value parseField left unread, so the next pass starts on a key. A repeated
        // key overwrites the earlier value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetPrices, fieldName: String, jsonParser: JsonParser) {
        if (SEAT_GROUPS_FIELD == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<SeatType>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val collection1_entry1 = seatTypeMapper.parse(jsonParser)
                    collection1.add(collection1_entry1)
                }
                instance.seatGroups = collection1
            } else {
                instance.seatGroups = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: GetPrices, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val lseatGroups = `object`.seatGroups
        // A null list is omitted entirely and null entries are dropped, so [a, null, b] is written
        // as a two-element array.
        if (lseatGroups != null) {
            jsonGenerator.writeFieldName("seatGroups")
            jsonGenerator.writeStartArray()
            for (lseatGroupsItem in lseatGroups) {
                if (lseatGroupsItem != null) {
                    seatTypeMapper.serialize(lseatGroupsItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false keeps the parent from opening or closing its own object, so the inherited
        // fields land inside this one.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val SEAT_GROUPS_FIELD = "seatGroups"
        private val parentObjectMapper = LoganSquare.mapperFor(ApiResponse::class.java)
        private val seatTypeMapper = LoganSquare.mapperFor(SeatType::class.java)
    }
}
