/*
 * Converts between JSON objects and GetCinema instances through the LoganSquare JsonMapper
 * contract, using a Jackson streaming parser and generator. parse walks the object's fields one at
 * a time and hands each one to parseField. parseField fills the matching GetCinema member,
 * delegates nested objects and lists to the Alert, AppStores, CinemaLocation, CinemaModules and
 * CinemaStaticUrl mappers, and uses TypeConverters for CinemaEnvironment, Locale and CinemaType.
 * Any other name goes to the ApiResponse mapper. serialize writes the same names back, leaves out
 * null members, and lets the ApiResponse mapper append its fields inside the same object.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.AppStores;
import com.bravenix.pmkino3.models.CinemaEnvironment;
import com.bravenix.pmkino3.models.CinemaLocation;
import com.bravenix.pmkino3.models.CinemaModules;
import com.bravenix.pmkino3.models.CinemaStaticUrl;
import com.bravenix.pmkino3.models.CinemaType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GetCinema$$JsonObjectMapper extends JsonMapper<GetCinema> {
  /**
   * Mapper for the superclass. Both parseField and serialize fall back to it, so fields declared
   * on ApiResponse are read and written without being listed here.
   */
  private static final JsonMapper<ApiResponse> parentObjectMapper = LoganSquare.mapperFor(ApiResponse.class);
  /**
   * The nested-object mappers are looked up once, when the class loads, and are shared by every
   * instance of this mapper.
   */
  private static final JsonMapper<Alert> alertMapper = LoganSquare.mapperFor(Alert.class);
  private static final JsonMapper<CinemaStaticUrl> cinemaStaticUrlMapper = LoganSquare.mapperFor(CinemaStaticUrl.class);
  private static final JsonMapper<CinemaLocation> cinemaLocationMapper = LoganSquare.mapperFor(CinemaLocation.class);
  private static final JsonMapper<CinemaModules> cinemaModulesMapper = LoganSquare.mapperFor(CinemaModules.class);
  private static final JsonMapper<AppStores> appStoresMapper = LoganSquare.mapperFor(AppStores.class);

  /**
   * The three converters stay null until their getter below first asks LoganSquare for them, and
   * are then reused for every later call.
   */
  private static TypeConverter<CinemaEnvironment> cinemaEnvironmentConverter;

  private static TypeConverter<Locale> localeConverter;

  private static TypeConverter<CinemaType> cinemaTypeConverter;

  /**
   * Returns a filled GetCinema, or null when the input at the current position is not a JSON
   * object. For example, a top-level null or an array yields null after the parser has skipped
   * past that value.
   */
  @Override
  public GetCinema parse(JsonParser jsonParser) throws IOException {
    GetCinema instance = new GetCinema();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the first token. A parser already positioned on an object's start, as when called from an
    // outer mapper, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one field name, steps onto its value and lets parseField consume it. The
    // loop ends on the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not read a nested object or array, such as an unknown field ignored by
      // the parent mapper, this skips to its end so that the next nextToken lands on the following
      // field name. After a scalar or a fully read value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches the JSON name exactly, case-sensitive, and assigns the value. Several JSON names
   * differ from the member they fill: "serverUrl" goes to url, and "referenceId" goes to
   * referenceSeatTypeId.
   */
  @Override
  public void parseField(GetCinema instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alert".equals(fieldName)) {
      instance.setAlert(alertMapper.parse(jsonParser));
    } else if ("apps".equals(fieldName)) {
      instance.setAppStores(appStoresMapper.parse(jsonParser));
    } else if ("environment".equals(fieldName)) {
      instance.setEnvironment((CinemaEnvironment) getCinemaEnvironmentConverter().parse(jsonParser));
    } else if ("facebook".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string or other scalar token and null for a
      // JSON null, so an explicit null clears the field.
      instance.facebookUrl = jsonParser.getValueAsString(null);
    } else if ("fskFilteredIds".equals(fieldName)) {
      // Only a JSON array fills the list; null or any other value sets it to null rather than
      // leaving an earlier value. Each element goes through getValueAsString, so ["a", null]
      // becomes a list holding "a" and null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection1Item = jsonParser.getValueAsString(null);
          collection1.add(collection1Item);
        }
        instance.fskFilteredIds = collection1;
      } else {
        instance.fskFilteredIds = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("imprintUrl".equals(fieldName)) {
      instance.imprintUrl = jsonParser.getValueAsString(null);
    } else if ("locale".equals(fieldName)) {
      instance.setLocale((Locale) getLocaleConverter().parse(jsonParser));
    } else if ("location".equals(fieldName)) {
      instance.location = cinemaLocationMapper.parse(jsonParser);
    } else if ("modules".equals(fieldName)) {
      instance.setModules(cinemaModulesMapper.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("onlineBookingUrl".equals(fieldName)) {
      instance.onlineBookingUrl = jsonParser.getValueAsString(null);
    } else if ("privacyUrl".equals(fieldName)) {
      instance.privacyUrl = jsonParser.getValueAsString(null);
    } else if ("referenceId".equals(fieldName)) {
      instance.referenceSeatTypeId = jsonParser.getValueAsString(null);
    } else if ("statics".equals(fieldName)) {
      // Each element is handed to the CinemaStaticUrl mapper while the parser sits on that
      // element's first token. The list keeps whatever the mapper returns, in array order.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CinemaStaticUrl> collection2 = new ArrayList<CinemaStaticUrl>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CinemaStaticUrl collection2Item = cinemaStaticUrlMapper.parse(jsonParser);
          collection2.add(collection2Item);
        }
        instance.statics = collection2;
      } else {
        instance.statics = null;
      }
    } else if ("termsConditionsUrl".equals(fieldName)) {
      instance.termsConditionsUrl = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = (CinemaType) getCinemaTypeConverter().parse(jsonParser);
    } else if ("serverUrl".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("wheelchairId".equals(fieldName)) {
      instance.wheelchairSeatTypeId = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above, including those declared on ApiResponse, go to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * writeStartAndEnd is true when this object owns its braces. A caller passes false to add fields
   * into an object it opened itself, the same way this method calls the ApiResponse mapper.
   */
  @Override
  public void serialize(GetCinema object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Every reference member is written only when non-null, so a null field is absent from the
    // output instead of being written as JSON null.
    if (object.getAlert() != null) {
      jsonGenerator.writeFieldName("alert");
      alertMapper.serialize(object.getAlert(), jsonGenerator, true);
    }
    if (object.getAppStores() != null) {
      jsonGenerator.writeFieldName("apps");
      appStoresMapper.serialize(object.getAppStores(), jsonGenerator, true);
    }
    if (object.getEnvironment() != null) {
      // The converter is given the field name and true, so it writes the "environment" name itself
      // and no writeFieldName call is needed here.
      getCinemaEnvironmentConverter().serialize(object.getEnvironment(), "environment", true, jsonGenerator);
    }
    if (object.getFacebookUrl() != null) {
      jsonGenerator.writeStringField("facebook", object.getFacebookUrl());
    }
    List<String> list1 = object.getFskFilteredIds();
    if (list1 != null) {
      jsonGenerator.writeFieldName("fskFilteredIds");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list ["a", null, "b"] is written as ["a","b"] and comes
      // back one element shorter after a round trip.
      for (String element1 : list1) {
        if (element1 != null) {
          jsonGenerator.writeString(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }
    if (object.getImprintUrl() != null) {
      jsonGenerator.writeStringField("imprintUrl", object.getImprintUrl());
    }
    if (object.getLocale() != null) {
      getLocaleConverter().serialize(object.getLocale(), "locale", true, jsonGenerator);
    }
    if (object.getLocation() != null) {
      jsonGenerator.writeFieldName("location");
      cinemaLocationMapper.serialize(object.getLocation(), jsonGenerator, true);
    }
    if (object.getModules() != null) {
      jsonGenerator.writeFieldName("modules");
      cinemaModulesMapper.serialize(object.getModules(), jsonGenerator, true);
    }
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getOnlineBookingUrl() != null) {
      jsonGenerator.writeStringField("onlineBookingUrl", object.getOnlineBookingUrl());
    }
    if (object.getPrivacyUrl() != null) {
      jsonGenerator.writeStringField("privacyUrl", object.getPrivacyUrl());
    }
    if (object.getReferenceSeatTypeId() != null) {
      jsonGenerator.writeStringField("referenceId", object.getReferenceSeatTypeId());
    }
    List<CinemaStaticUrl> list2 = object.getStatics();
    if (list2 != null) {
      jsonGenerator.writeFieldName("statics");
      jsonGenerator.writeStartArray();
      for (CinemaStaticUrl element2 : list2) {
        if (element2 != null) {
          cinemaStaticUrlMapper.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTermsConditionsUrl() != null) {
      jsonGenerator.writeStringField("termsConditionsUrl", object.getTermsConditionsUrl());
    }
    if (object.getType() != null) {
      getCinemaTypeConverter().serialize(object.getType(), "type", true, jsonGenerator);
    }
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("serverUrl", object.getUrl());
    }
    if (object.getWheelchairSeatTypeId() != null) {
      jsonGenerator.writeStringField("wheelchairId", object.getWheelchairSeatTypeId());
    }
    // Called with false so that the ApiResponse fields go into the object opened above. It must
    // run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Fetches the converter from LoganSquare on first use and caches it in the static field. The two
   * getters below follow the same pattern.
   */
  private static final TypeConverter<Locale> getLocaleConverter() {
    if (localeConverter == null) {
      localeConverter = LoganSquare.typeConverterFor(Locale.class);
    }
    return localeConverter;
  }

  private static final TypeConverter<CinemaType> getCinemaTypeConverter() {
    if (cinemaTypeConverter == null) {
      cinemaTypeConverter = LoganSquare.typeConverterFor(CinemaType.class);
    }
    return cinemaTypeConverter;
  }

  private static final TypeConverter<CinemaEnvironment> getCinemaEnvironmentConverter() {
    if (cinemaEnvironmentConverter == null) {
      cinemaEnvironmentConverter = LoganSquare.typeConverterFor(CinemaEnvironment.class);
    }
    return cinemaEnvironmentConverter;
  }
}
