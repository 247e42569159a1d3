/*
 * Reads and writes SeatType as JSON with Jackson's streaming parser and generator, and hands each
 * element of the priceGroups array to the PriceGroup mapper. `parse` walks one object field by
 * field through `parseField`, then calls `postDeserialize`, which fills the lookup map from the
 * freshly parsed list. That map is never written out, so it exists only after parsing. `serialize`
 * writes the same JSON keys back and leaves out null strings and a null list.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SeatType$$JsonObjectMapper extends JsonMapper<SeatType> {
  private static final JsonMapper<PriceGroup> COM_BRAVENIX_PMKINO3_MODELS_PRICEGROUP__JSONOBJECTMAPPER = LoganSquare.mapperFor(PriceGroup.class);

  @Override
  public SeatType parse(JsonParser jsonParser) throws IOException {
    SeatType instance = new SeatType();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and yields null instead
    // of a SeatType.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, such as an unknown field's
      // value, so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    instance.postDeserialize();
    return instance;
  }

  @Override
  public void parseField(SeatType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("seatTypeID".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("priceGroups".equals(fieldName)) {
      // A value that is not an array, for example null, leaves the list null rather than empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PriceGroup> collection0 = new ArrayList<PriceGroup>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PriceGroup _item;
          _item = COM_BRAVENIX_PMKINO3_MODELS_PRICEGROUP__JSONOBJECTMAPPER.parse(jsonParser);

          collection0.add(_item);
        }
        instance.priceGroupList = collection0;
      } else {
        instance.priceGroupList = null;
      }
    } else if ("seatsBuyFree".equals(fieldName)) {
      instance.seatsBuyFree = jsonParser.getValueAsInt();
    } else if ("seatsResFree".equals(fieldName)) {
      instance.seatsResFree = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SeatType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields are written into an object the caller has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("seatTypeID", object.getId());
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    List<PriceGroup> lslist = object.priceGroupList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("priceGroups");
      jsonGenerator.writeStartArray();
      for (PriceGroup lsLocal : lslist) {
        // Null entries are dropped, so the written array can be shorter than the list.
        if (lsLocal != null) {
          COM_BRAVENIX_PMKINO3_MODELS_PRICEGROUP__JSONOBJECTMAPPER.serialize(lsLocal, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The counts are primitives and so are always written, as 0 when unset.
    jsonGenerator.writeNumberField("seatsBuyFree", object.seatsBuyFree);
    jsonGenerator.writeNumberField("seatsResFree", object.seatsResFree);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
