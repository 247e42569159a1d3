/*
 * Maps GetFees to and from JSON with Jackson's streaming API. parse requires an opening object and
 * loops over its fields, and parseField fills "deposit" through the FeesDeposit mapper and passes
 * any other key to the ApiResponse mapper. serialize writes "deposit" only when it is set, then
 * appends the ApiResponse fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.FeesDeposit;

import java.io.IOException;

public final class GetFees$$JsonObjectMapper extends JsonMapper<GetFees> {
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);  private static final JsonMapper<FeesDeposit> COM_BRAVENIX_PMKINO3_MODELS_FEESDEPOSIT__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeesDeposit.class);

  @Override
  public GetFees parse(JsonParser jsonParser) throws IOException {
    GetFees instance = new GetFees();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value is skipped and reported as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested value parseField did not consume, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetFees instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deposit".equals(fieldName)) {
      // The FeesDeposit mapper starts on the value's first token, and its result, null included,
      // replaces the current deposit.
      instance.deposit = COM_BRAVENIX_PMKINO3_MODELS_FEESDEPOSIT__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GetFees object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null deposit leaves the key out instead of writing a JSON null.
    if (object.getDeposit() != null) {
      jsonGenerator.writeFieldName("deposit");
      COM_BRAVENIX_PMKINO3_MODELS_FEESDEPOSIT__JSONOBJECTMAPPER.serialize(object.getDeposit(), jsonGenerator, true);
    }
    // false makes the parent write only its fields, inside the braces opened here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
