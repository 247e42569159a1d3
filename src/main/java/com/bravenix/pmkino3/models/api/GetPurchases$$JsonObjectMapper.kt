/*
 * Converts GetPurchases to and from JSON. parseField routes the "orders" array to tickets and the
 * "vouchers" array to vouchers, and any other key falls through to the ApiResponse mapper.
 * serialize mirrors this by writing both arrays and then the inherited fields into the same
 * object. The JSON key "orders" differs from the property name tickets, so the constant and the
 * literal in serialize must change together.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.PurchaseTickets
import com.bravenix.pmkino3.models.PurchaseVoucher

class `GetPurchases$$JsonObjectMapper` : JsonMapper<GetPurchases>() {
    override fun parse(jsonParser: JsonParser): GetPurchases? {
        val instance = GetPurchases()
        // The parser is advanced only when nothing has been read yet, so a parser already on a
        // nested START_OBJECT is used as is.
        if (jsonParser.currentToken == null) {
            jsonParser.nextToken()
        }
        // Anything other than an object, including JSON null, is skipped whole and returns null
        // instead of a partly filled instance.
        if (jsonParser.currentToken != JsonToken.START_OBJECT) {
            jsonParser.skipChildren()
            return null
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jsonParser.currentName
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // Consumes any nested value parseField did not read, so the loop resumes on the next
            // key.
            jsonParser.skipChildren()
        }
        return instance
    }

    override fun parseField(instance: GetPurchases, fieldName: String, jsonParser: JsonParser) {
        if (TICKETS_FIELD == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<PurchaseTickets>()
                // Elements are parsed until END_ARRAY, so an empty array gives an empty list. A
                // non-array value falls to the else branch and sets the field to null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val collection1_entry1 = purchaseTicketsMapper.parse(jsonParser)
                    collection1.add(collection1_entry1)
                }
                instance.tickets = collection1
            } else {
                instance.tickets = null
            }
        } else if (VOUCHERS_FIELD == fieldName) {
            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                val collection1 = ArrayList<PurchaseVoucher>()
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    val collection1_entry1 = purchaseVoucherMapper.parse(jsonParser)
                    collection1.add(collection1_entry1)
                }
                instance.vouchers = collection1
            } else {
                instance.vouchers = null
            }
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser)
        }
    }

    override fun serialize(`object`: GetPurchases, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        val ltickets = `object`.tickets
        if (ltickets != null) {
            // The list is written under "orders" to match TICKETS_FIELD, so the output parses back
            // into tickets. A null list writes no key, and null entries are skipped.
            jsonGenerator.writeFieldName("orders")
            jsonGenerator.writeStartArray()
            for (lticketsItem in ltickets) {
                if (lticketsItem != null) {
                    purchaseTicketsMapper.serialize(lticketsItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        val lvouchers = `object`.vouchers
        if (lvouchers != null) {
            jsonGenerator.writeFieldName("vouchers")
            jsonGenerator.writeStartArray()
            for (lvouchersItem in lvouchers) {
                if (lvouchersItem != null) {
                    purchaseVoucherMapper.serialize(lvouchersItem, jsonGenerator, true)
                }
            }
            jsonGenerator.writeEndArray()
        }
        // Passing false stops the parent from writing its own braces, which keeps its fields in
        // this object.
        parentObjectMapper.serialize(`object`, jsonGenerator, false)
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }

    companion object {

        private val TICKETS_FIELD = "orders"
        private val VOUCHERS_FIELD = "vouchers"
        private val parentObjectMapper = LoganSquare.mapperFor(ApiResponse::class.java)
        /**
         * These mappers are looked up once, when the companion is initialised, and are shared by
         * every call.
         */
        private val purchaseTicketsMapper = LoganSquare.mapperFor(PurchaseTickets::class.java)
        private val purchaseVoucherMapper = LoganSquare.mapperFor(PurchaseVoucher::class.java)
    }
}
