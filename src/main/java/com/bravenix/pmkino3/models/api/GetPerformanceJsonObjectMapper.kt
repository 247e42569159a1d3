/*
 * Reads and writes GetPerformance as JSON under LoganSquare's streaming contract. parse walks the
 * top-level object and passes each field to parseField. parseField builds performance with the
 * SinglePerformance mapper and sends other keys to the ApiResponse mapper. serialize writes
 * performance when it is present, then the parent's fields into the same object.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.SinglePerformance

import java.io.IOException

class `GetPerformance$$JsonObjectMapper` : JsonMapper<GetPerformance>() {

  @Throws(IOException::class)
  override fun parse(parser: JsonParser): GetPerformance? {
    // The instance is created before the token check, so non-object input discards it and returns
    // null.
    val instance = GetPerformance()
    if (parser.getCurrentToken() == null) {
      parser.nextToken()
    }
    if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.getCurrentName()
      // Advancing here puts the parser on the field's value before parseField reads it.
      parser.nextToken()
      parseField(instance, fieldName, parser)
      parser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(instance: GetPerformance, fieldName: String?, parser: JsonParser) {
    if ("performance".equals(fieldName)) {
      instance.performance = PARENT_OBJECT_MAPPER_0.parse(parser)
    } else {
      PARENT_OBJECT_MAPPER_1.parseField(instance, fieldName, parser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(`object`: GetPerformance, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val localperformance = `object`.performance
    if (localperformance != null) {
      jsonGenerator.writeFieldName("performance")
      PARENT_OBJECT_MAPPER_0.serialize(localperformance, jsonGenerator, true)
    }
    // Passing false leaves the opening and closing braces to this mapper.
    PARENT_OBJECT_MAPPER_1.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val PARENT_OBJECT_MAPPER_0 = LoganSquare.mapperFor(SinglePerformance::class.java)
    private val PARENT_OBJECT_MAPPER_1 = LoganSquare.mapperFor(ApiResponse::class.java)
  }
}
