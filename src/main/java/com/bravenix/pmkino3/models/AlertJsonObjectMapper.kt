/*
 * Converts Alert to and from JSON with Jackson's streaming API. parse reads one object key by key
 * and passes each value to parseField. In both directions the enum type goes through a LoganSquare
 * type converter, while the version strings are read and written directly. serialize leaves out
 * any property that is null.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `Alert$$JsonObjectMapper` : JsonMapper<Alert>() {

    override fun parse(jp: JsonParser): Alert? {
        val instance = Alert()
        if (jp.currentToken == null) {
            jp.nextToken()
        }
        if (jp.currentToken != JsonToken.START_OBJECT) {
            jp.skipChildren()
            return null
        }
        // Calling skipChildren after each field passes over nested objects or arrays, so an
        // unknown key with a structured value does not break the loop.
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            jp.nextToken()
            parseField(instance, fieldName, jp)
            jp.skipChildren()
        }
        return instance
    }

    override fun serialize(`object`: Alert, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }

        if (`object`.clientVersion != null) {
            jsonGenerator.writeStringField("client_version", `object`.clientVersion)
        }

        if (`object`.minVersion != null) {
            jsonGenerator.writeStringField("min_version", `object`.minVersion)
        }

        if (`object`.type != null) {
            // Passing true makes the converter write the "type" key before the value.
            typeConverter.serialize(`object`.type, "type", true, jsonGenerator)
        }

        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    override fun parseField(`object`: Alert, fieldName: String?, jsonParser: JsonParser) {
        if ("client_version" == fieldName) {
            `object`.clientVersion = jsonParser.getValueAsString(null)
        } else if ("min_version" == fieldName) {
            `object`.minVersion = jsonParser.getValueAsString(null)
        } else if ("type" == fieldName) {
            `object`.type = typeConverter.parse(jsonParser)
        }
    }

    companion object {
        private var alertTypeConverter: TypeConverter<AlertType>? = null

        /**
         * On first use, the converter is looked up from LoganSquare and kept in the companion for
         * every later call.
         */
        private val typeConverter: TypeConverter<AlertType>
            get() {
                if (alertTypeConverter == null) {
                    alertTypeConverter = LoganSquare.typeConverterFor(AlertType::class.java!!) as TypeConverter<AlertType>
                }
                return alertTypeConverter!!
            }
    }
}
