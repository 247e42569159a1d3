/*
 * Converts GetReservation objects to and from JSON through Jackson's streaming parser and
 * generator, following LoganSquare's JsonMapper contract. parse walks one JSON object token by
 * token and hands each value to parseField, which sets the matching property, sends seat objects
 * to the seat mapper and passes any other name on to the ApiResponse mapper so inherited fields
 * are filled too. serialize writes this type's own fields, then lets the parent mapper add its
 * fields inside the same object. The two helper mappers are looked up once in the companion and
 * shared by every instance.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare resolves this mapper by its class name.
class `GetReservation$$JsonObjectMapper` : JsonMapper<GetReservation>() {
    companion object {
        private val seatMapper = LoganSquare.mapperFor(GetReservationSeat::class.java)
        private val parentObjectMapper = LoganSquare.mapperFor(ApiResponse::class.java)
    }

    override fun parse(jp: JsonParser): GetReservation? {
        val instance = GetReservation()
        // A fresh parser has no current token yet, so step onto the first one; when an outer
        // mapper calls this with the parser already on a value, no token is consumed.
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        // Any value that is not an object yields null, and skipChildren steps past it if it is an
        // array.
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            // If parseField left the parser on the start of an array or object it did not read,
            // such as an unknown nested value, this skips to its end so the next loop step lands
            // on a field name.
            jp.skipChildren()
        }
        return instance
    }

    override fun parseField(
        instance: GetReservation,
        fieldName: String?,
        jp: JsonParser,
    ) {
        if ("amount" == fieldName) {
            // Jackson reads the number as a double, and a value it cannot convert becomes 0.0; the
            // result is then narrowed to Float.
            instance.amount = jp.valueAsDouble.toFloat()
        } else if ("fee" == fieldName) {
            instance.fee = jp.valueAsDouble.toFloat()
        } else if ("moveReason" == fieldName) {
            instance.moveReason = jp.getValueAsString(null)
        } else if ("moveType" == fieldName) {
            instance.moveType = jp.getValueAsString(null)
        } else if ("movedSeats" == fieldName) {
            // A JSON null stays null instead of becoming false.
            instance.movedSeats =
                if (jp.currentToken != JsonToken.VALUE_NULL) jp.valueAsBoolean else null
        } else if ("reservationName" == fieldName) {
            instance.reservationName = jp.getValueAsString(null)
        } else if ("seats" == fieldName) {
            // Any value other than an array, including null, leaves seats null.
            if (jp.currentToken == JsonToken.START_ARRAY) {
                val collection = ArrayList<GetReservationSeat>()
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                    val item = seatMapper.parse(jp)
                    collection.add(item)
                }
                instance.seats = collection
            } else {
                instance.seats = null
            }
        } else if ("total" == fieldName) {
            instance.total = jp.valueAsDouble.toFloat()
        } else if ("totalPrice" == fieldName) {
            instance.totalPrice = jp.valueAsDouble.toFloat()
        } else {
            // Names this type does not know are tried as ApiResponse fields.
            parentObjectMapper.parseField(instance, fieldName, jp)
        }
    }

    override fun serialize(
        `object`: GetReservation,
        jgen: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jgen.writeStartObject()
        }
        // The Float fields are always written, so a missing value goes out as 0.0.
        jgen.writeNumberField("amount", `object`.amount)
        jgen.writeNumberField("fee", `object`.fee)
        if (`object`.moveReason != null) {
            jgen.writeStringField("moveReason", `object`.moveReason)
        }
        if (`object`.moveType != null) {
            jgen.writeStringField("moveType", `object`.moveType)
        }
        if (`object`.movedSeats != null) {
            jgen.writeBooleanField("movedSeats", `object`.movedSeats!!)
        }
        if (`object`.reservationName != null) {
            jgen.writeStringField("reservationName", `object`.reservationName)
        }

        if (`object`.seats != null) {
            jgen.writeFieldName("seats")
            jgen.writeStartArray()
            for (seatsElement in `object`.seats!!) {
                // Null elements are dropped, so the written array can be shorter than the list.
                if (seatsElement != null) {
                    seatMapper.serialize(seatsElement, jgen, true)
                }
            }
            jgen.writeEndArray()
        }

        jgen.writeNumberField("total", `object`.total)
        jgen.writeNumberField("totalPrice", `object`.totalPrice)

        // The false flag makes the parent mapper add its fields to the open object instead of
        // starting a new one.
        parentObjectMapper.serialize(`object`, jgen, false)
        if (writeStartAndEnd) {
            jgen.writeEndObject()
        }
    }
}
