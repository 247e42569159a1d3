/*
 * Converts CinemaModules to and from JSON with Jackson's streaming API, in the form LoganSquare
 * expects of a mapper. parse first checks that the input is an object. It then walks the object's
 * name and value pairs and hands each value to parseField, which sets the flag with the matching
 * JSON name and ignores unknown keys. serialize writes all seven flags as boolean fields,
 * optionally wrapped in the object's own braces.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// The class name follows the naming LoganSquare uses to find mappers at runtime.
class `CinemaModules$$JsonObjectMapper` : JsonMapper<CinemaModules>() {
    override fun parse(parser: JsonParser): CinemaModules? {
        val instance = CinemaModules()
        // A fresh parser has no current token yet, so it advances once; a parser already
        // positioned by a caller is used as it stands.
        if (parser.currentToken == null) {
            parser.nextToken()
        }
        // Input that is not an object, such as JSON null or an array, is skipped whole so the
        // caller's stream stays aligned, and null is returned.
        if (parser.currentToken != JsonToken.START_OBJECT) {
            parser.skipChildren()
            return null
        }
        // Each pass starts on a field name; the following nextToken moves onto that field's value
        // before parseField reads it.
        while (parser.nextToken() !== JsonToken.END_OBJECT) {
            val fieldName = parser.currentName
            parser.nextToken()
            parseField(instance, fieldName, parser)
            // When the value was an object or array, this jumps to its closing token so the loop's
            // next nextToken lands on the following field name; for plain values it does nothing.
            parser.skipChildren()
        }
        return instance
    }

    override fun parseField(objectInstance: CinemaModules, fieldName: String?, parser: JsonParser) {
        if ("concessions" == fieldName) {
            // valueAsBoolean gives true for JSON true or a nonzero integer, and false for values
            // it cannot convert.
            objectInstance.concessions = parser.valueAsBoolean
        } else if ("concessionsSeatScan" == fieldName) {
            objectInstance.concessionsSeatScan = parser.valueAsBoolean
        } else if ("customerCard" == fieldName) {
            objectInstance.customerCard = parser.valueAsBoolean
        } else if ("customerCardShop" == fieldName) {
            objectInstance.customerCardShop = parser.valueAsBoolean
        } else if ("extensiveStats" == fieldName) {
            objectInstance.extensiveStats = parser.valueAsBoolean
        } else if ("push" == fieldName) {
            objectInstance.push = parser.valueAsBoolean
        } else if ("voucherShop" == fieldName) {
            objectInstance.voucherShop = parser.valueAsBoolean
        }
    }

    override fun serialize(
        objectInstance: CinemaModules,
        generator: JsonGenerator,
        writeStartAndEnd: Boolean
    ) {
        // With writeStartAndEnd false, the fields are written into an object the caller has
        // already opened and will close.
        if (writeStartAndEnd) {
            generator.writeStartObject()
        }
        // Flags are written even when false, so the output always carries all seven fields.
        generator.writeBooleanField("concessions", objectInstance.concessions)
        generator.writeBooleanField("concessionsSeatScan", objectInstance.concessionsSeatScan)
        generator.writeBooleanField("customerCard", objectInstance.customerCard)
        generator.writeBooleanField("customerCardShop", objectInstance.customerCardShop)
        generator.writeBooleanField("extensiveStats", objectInstance.extensiveStats)
        generator.writeBooleanField("push", objectInstance.push)
        generator.writeBooleanField("voucherShop", objectInstance.voucherShop)
        if (writeStartAndEnd) {
            generator.writeEndObject()
        }
    }
}
