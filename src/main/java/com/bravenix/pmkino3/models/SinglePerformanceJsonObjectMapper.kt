/*
 * Converts SinglePerformance to and from JSON with a streaming Jackson parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks the object's fields and hands each one to
 * parseField. parseField fills filmID, parameters and prices itself and passes every other name to
 * the Performance mapper. serialize writes the same three keys and then lets the Performance
 * mapper append its own fields inside the same object. The nested mappers are looked up once in
 * the companion object and shared by all calls.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.api.GetInfo
import com.bravenix.pmkino3.models.api.GetPrices

import java.io.IOException

class `SinglePerformance$$JsonObjectMapper` : JsonMapper<SinglePerformance>() {

  @Throws(IOException::class)
  override fun parse(parser: JsonParser): SinglePerformance? {
    val instance = SinglePerformance()
    if (parser.getCurrentToken() == null) {
      parser.nextToken()
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null.
    if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.getCurrentName()
      parser.nextToken()
      parseField(instance, fieldName, parser)
      // Moves past any nested object or array that the field's handler left unread, so the loop
      // resumes at the next field name.
      parser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(instance: SinglePerformance, fieldName: String?, parser: JsonParser) {
    if ("filmID".equals(fieldName)) {
      instance.movieId = parser.getValueAsLong()
    } else if ("parameters".equals(fieldName)) {
      instance.parameters = PARENT_OBJECT_MAPPER_0.parse(parser)
    } else if ("prices".equals(fieldName)) {
      instance.prices = PARENT_OBJECT_MAPPER_1.parse(parser)
    } else {
      PARENT_OBJECT_MAPPER_2.parseField(instance, fieldName, parser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(`object`: SinglePerformance, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    jsonGenerator.writeNumberField("filmID", `object`.movieId)
    val localparameters = `object`.parameters
    if (localparameters != null) {
      jsonGenerator.writeFieldName("parameters")
      PARENT_OBJECT_MAPPER_0.serialize(localparameters, jsonGenerator, true)
    }
    val localprices = `object`.prices
    if (localprices != null) {
      jsonGenerator.writeFieldName("prices")
      PARENT_OBJECT_MAPPER_1.serialize(localprices, jsonGenerator, true)
    }
    // Passing false stops the Performance mapper from opening a second object, so its fields sit
    // beside filmID.
    PARENT_OBJECT_MAPPER_2.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val PARENT_OBJECT_MAPPER_0 = LoganSquare.mapperFor(GetInfo::class.java)
    private val PARENT_OBJECT_MAPPER_1 = LoganSquare.mapperFor(GetPrices::class.java)
    private val PARENT_OBJECT_MAPPER_2 = LoganSquare.mapperFor(Performance::class.java)
  }
}
