/*
 * Reads and writes a TicketCounts as a JSON object whose "values" member is an object mapping
 * string keys to integer counts or null. parse moves the parser onto an opening object, returns
 * null for anything else, and hands each member name to parseField, which only acts on "values".
 * serialize writes "values" only when the map is non-null, and writeStartAndEnd lets a caller emit
 * the field inside an object it opened itself.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TicketCounts$$JsonObjectMapper extends JsonMapper<TicketCounts> {

	@Override
	public TicketCounts parse(JsonParser jsonParser) throws IOException {
		TicketCounts instance = new TicketCounts();
		// A fresh parser has no current token yet, so it is advanced once to reach the first one.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// Non-object input such as an array is skipped as a whole and yields null rather than
			// a partial instance.
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// For members parseField ignores, this skips any nested object or array so the loop
			// resumes at the next member name.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(TicketCounts instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("values".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
				java.util.HashMap<String, Integer> collection1 = new java.util.HashMap<String, Integer>();
				while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
					String key = jsonParser.getText();
					jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        collection1.put(key, null);
                    } else {
                        // getValueAsInt converts the token with Jackson's int coercion, so a
                        // numeric string such as "3" becomes 3.
                        Integer collection1_entry1 = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt();
                        collection1.put(key, collection1_entry1);
                    }
				}
				instance.map = collection1;
			} else {
				// A non-object "values", such as JSON null, leaves map null, unlike the empty map
				// the constructor creates.
				instance.map = null;
			}
		}
	}

	@Override
	public void serialize(TicketCounts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		java.util.Map<String, Integer> lmap = object.map;
		if (lmap != null) {
			jsonGenerator.writeFieldName("values");
			jsonGenerator.writeStartObject();
			for (java.util.Map.Entry<String, Integer> entry1 : lmap.entrySet()) {
				jsonGenerator.writeFieldName(entry1.getKey().toString());
				if (entry1.getValue() != null) {
					jsonGenerator.writeNumber(entry1.getValue());
				} else {
					jsonGenerator.writeNull();
				}
			}
			jsonGenerator.writeEndObject();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
