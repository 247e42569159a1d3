/*
 * Reads and writes Performance JSON by walking Jackson tokens directly. parse checks for an object
 * and hands each field's value to parseField. It then skips anything left unread and finally runs
 * postDeserialize so the date/showtime fallback applies. serialize writes the same JSON names back
 * and leaves out null fields. Type converters are looked up from LoganSquare on first use and
 * cached in the companion, which all instances share.
 */
package com.bravenix.pmkino3.models

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.typeconverters.TypeConverter
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

class `Performance$$JsonObjectMapper` : JsonMapper<Performance>() {
	private companion object {
		/**
		 * Null until the first localTimeConverter call; the other three converter pairs below
		 * follow the same fetch-once pattern.
		 */
		private var localTimeConverterInstance: TypeConverter<LocalTime>? = null
		private fun localTimeConverter(): TypeConverter<LocalTime> {
			if (localTimeConverterInstance == null) {
				localTimeConverterInstance = LoganSquare.typeConverterFor(LocalTime::class.java)
			}
			return localTimeConverterInstance!!
		}

		private var localDateConverterInstance: TypeConverter<LocalDate>? = null
		private fun localDateConverter(): TypeConverter<LocalDate> {
			if (localDateConverterInstance == null) {
				localDateConverterInstance = LoganSquare.typeConverterFor(LocalDate::class.java)
			}
			return localDateConverterInstance!!
		}

		private var zonedDateTimeConverterInstance: TypeConverter<ZonedDateTime>? = null
		private fun zonedDateTimeConverter(): TypeConverter<ZonedDateTime> {
			if (zonedDateTimeConverterInstance == null) {
				zonedDateTimeConverterInstance = LoganSquare.typeConverterFor(ZonedDateTime::class.java)
			}
			return zonedDateTimeConverterInstance!!
		}

		private var performanceTypeConverterInstance: TypeConverter<PerformanceType>? = null
		private fun performanceTypeConverter(): TypeConverter<PerformanceType> {
			if (performanceTypeConverterInstance == null) {
				performanceTypeConverterInstance = LoganSquare.typeConverterFor(PerformanceType::class.java)
			}
			return performanceTypeConverterInstance!!
		}

		private val performanceAttrMapper: JsonMapper<PerformanceAttr> = LoganSquare.mapperFor(PerformanceAttr::class.java)
	}

	public override fun parse(jsonParser: JsonParser): Performance? {
		val instance = Performance()
		// A fresh parser has no current token yet, so it is moved once onto the first token; a
		// parser that a caller has already positioned is used as is.
		if (jsonParser.currentToken == null) {
			jsonParser.nextToken()
		}
		// Any value other than an object, such as JSON null or an array, is skipped whole and
		// gives null instead of a Performance.
		if (jsonParser.currentToken != JsonToken.START_OBJECT) {
			jsonParser.skipChildren()
			return null
		}
		// Each pass starts on a field name, then moves onto the value so that parseField sees the
		// value's first token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			val fieldName = jsonParser.currentName
			jsonParser.nextToken()

			parseField(instance, fieldName, jsonParser)
			// For an unknown field holding an object or array, this moves to the matching end
			// token, which keeps the loop on field names. For scalars, and for attributes already
			// read to END_ARRAY, it does nothing.
			jsonParser.skipChildren()
		}
		instance.postDeserialize()
		return instance
	}

	override fun parseField(instance: Performance, fieldName: String?, jsonParser: JsonParser) {
		if ("type" == fieldName) {
			instance._type = performanceTypeConverter().parse(jsonParser)
		} else if ("attributes" == fieldName) {
			// A non-array value such as JSON null clears the list, while an empty array gives an
			// empty list.
			if (jsonParser.currentToken == JsonToken.START_ARRAY) {
				val collection = ArrayList<PerformanceAttr>()
				// Each nextToken lands on the start of the next element, which
				// performanceAttrMapper.parse then consumes; an array of two objects adds two
				// entries.
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					val item = performanceAttrMapper.parse(jsonParser)
					collection.add(item)
				}
				instance.attributes = collection
			} else {
				instance.attributes = null
			}
		} else if ("date" == fieldName) {
			instance.date = localDateConverter().parse(jsonParser)
		} else if ("id" == fieldName) {
			instance.id = jsonParser.getValueAsString(null)
		} else if ("timeUtc" == fieldName) {
			instance.startDateTime = zonedDateTimeConverter().parse(jsonParser)
		} else if ("theatreID" == fieldName) {
			instance.theatreId = jsonParser.getValueAsString(null)
		} else if ("theatreName" == fieldName) {
			instance.theatreName = jsonParser.getValueAsString(null)
		} else if ("showtime" == fieldName) {
			instance.time = localTimeConverter().parse(jsonParser)
		}
	}

	override fun serialize(`object`: Performance, jsonGenerator: JsonGenerator, singleLine: Boolean) {
		// When singleLine is false, the caller has already opened the enclosing object and closes
		// it, so only the fields are written here.
		if (singleLine) {
			jsonGenerator.writeStartObject()
		}
		if (`object`._type != null) {
			performanceTypeConverter().serialize(`object`._type, "type", true, jsonGenerator)
		}
		val lattributes = `object`.attributes
		if (lattributes != null) {
			jsonGenerator.writeFieldName("attributes")
			jsonGenerator.writeStartArray()
			// Null entries are skipped, so the written array can be shorter than the list.
			for (t in lattributes) {
				if (t != null) {
					performanceAttrMapper.serialize(t, jsonGenerator, true)
				}
			}
			jsonGenerator.writeEndArray()
		}
		if (`object`.date != null) {
			localDateConverter().serialize(`object`.date, "date", true, jsonGenerator)
		}
		if (`object`.id != null) {
			jsonGenerator.writeStringField("id", `object`.id)
		}
		if (`object`.startDateTime != null) {
			zonedDateTimeConverter().serialize(`object`.startDateTime, "timeUtc", true, jsonGenerator)
		}
		if (`object`.theatreId != null) {
			jsonGenerator.writeStringField("theatreID", `object`.theatreId)
		}
		if (`object`.theatreName != null) {
			jsonGenerator.writeStringField("theatreName", `object`.theatreName)
		}
		if (`object`.time != null) {
			localTimeConverter().serialize(`object`.time, "showtime", true, jsonGenerator)
		}
		if (singleLine) {
			jsonGenerator.writeEndObject()
		}
	}
}
