/*
 * Reads and writes GetMovie as JSON through LoganSquare's streaming mapper contract. parse steps
 * through each field of the top-level object and hands it to parseField. parseField fills movie
 * through the Movie mapper and delegates every other key to the ApiResponse mapper. serialize
 * mirrors this: it writes movie only when it is set, then lets the ApiResponse mapper add its
 * fields into the same object.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.Movie

import java.io.IOException

class `GetMovie$$JsonObjectMapper` : JsonMapper<GetMovie>() {

  @Throws(IOException::class)
  override fun parse(parser: JsonParser): GetMovie? {
    val instance = GetMovie()
    if (parser.getCurrentToken() == null) {
      parser.nextToken()
    }
    // A non-object value, such as JSON null, is skipped and returns null instead of an instance.
    if (parser.getCurrentToken() !== JsonToken.START_OBJECT) {
      parser.skipChildren()
      return null
    }
    while (parser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = parser.getCurrentName()
      parser.nextToken()
      parseField(instance, fieldName, parser)
      parser.skipChildren()
    }
    return instance
  }

  @Throws(IOException::class)
  override fun parseField(instance: GetMovie, fieldName: String?, parser: JsonParser) {
    if ("movie".equals(fieldName)) {
      instance.movie = PARENT_OBJECT_MAPPER_0.parse(parser)
    } else {
      PARENT_OBJECT_MAPPER_1.parseField(instance, fieldName, parser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(`object`: GetMovie, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val localmovie = `object`.movie
    if (localmovie != null) {
      jsonGenerator.writeFieldName("movie")
      PARENT_OBJECT_MAPPER_0.serialize(localmovie, jsonGenerator, true)
    }
    // Passing false stops the parent mapper from writing its own braces.
    PARENT_OBJECT_MAPPER_1.serialize(`object`, jsonGenerator, false)
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

  companion object {
    private val PARENT_OBJECT_MAPPER_0 = LoganSquare.mapperFor(Movie::class.java)
    private val PARENT_OBJECT_MAPPER_1 = LoganSquare.mapperFor(ApiResponse::class.java)
  }
}
