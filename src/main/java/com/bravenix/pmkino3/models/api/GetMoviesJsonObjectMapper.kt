/*
 * Converts GetMovies to and from JSON and handles the movies array element by element. parse loops
 * over the top-level object's fields and sends each one to parseField. parseField builds the list
 * through the Movie mapper and delegates other keys to the ApiResponse mapper. serialize writes
 * the array, then the parent's fields inside the same braces.
 */
package com.bravenix.pmkino3.models.api

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.bravenix.pmkino3.models.Movie

import java.io.IOException
import java.util.ArrayList

class `GetMovies$$JsonObjectMapper` : JsonMapper<GetMovies>() {

  @Throws(IOException::class)
  override fun parse(parser: JsonParser): GetMovies? {
    val instance = GetMovies()
    if (parser.getCurrentToken() == null) {
      parser.nextToken()
    }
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
  override fun parseField(instance: GetMovies, fieldName: String?, parser: JsonParser) {
    if ("movies".equals(fieldName)) {
      // Only an array fills the list. JSON null or any other value for movies sets it to null,
      // while an empty array gives an empty list.
      if (parser.getCurrentToken() === JsonToken.START_ARRAY) {
        val collection = ArrayList<Movie>()
        while (parser.nextToken() !== JsonToken.END_ARRAY) {
          // Each nextToken lands on an element's first token, and the Movie mapper consumes that
          // element through its end, so the loop stops at END_ARRAY.
          collection.add(PARENT_OBJECT_MAPPER_0.parse(parser))
        }
        instance.movies = collection
      } else {
        instance.movies = null
      }
    } else {
      PARENT_OBJECT_MAPPER_1.parseField(instance, fieldName, parser)
    }
  }

  @Throws(IOException::class)
  override fun serialize(`object`: GetMovies, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    val lst: List<Movie>?

    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    lst = `object`.movies
    if (lst != null) {
      jsonGenerator.writeFieldName("movies")
      jsonGenerator.writeStartArray()
      for (movie in lst) {
        if (movie != null) {
          PARENT_OBJECT_MAPPER_0.serialize(movie, jsonGenerator, true)
        }
      }
      jsonGenerator.writeEndArray()
    }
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
