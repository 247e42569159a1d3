/*
 * Maps a Cinema to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse walks the fields of one JSON object and hands each
 * value to parseField. parseField matches the key, then reads a string, loops over an array, or
 * passes the value to the nested mapper or type converter for that type. serialize writes the same
 * keys back and leaves out null values. Some JSON keys differ from the setter names: serverUrl,
 * facebook, apps, referenceId and wheelchairId. The nested mappers are resolved when the class
 * loads, while the three type converters are looked up on first use and cached in static fields.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Cinema$$JsonObjectMapper extends JsonMapper<Cinema> {
  /**
   * Nested-object mappers, looked up once at class load and shared by every parse and serialize
   * call.
   */
  private static final JsonMapper<Alert> alertMapper = LoganSquare.mapperFor(Alert.class);
  private static final JsonMapper<CinemaStaticUrl> staticUrlMapper = LoganSquare.mapperFor(CinemaStaticUrl.class);
  private static final JsonMapper<CinemaLocation> locationMapper = LoganSquare.mapperFor(CinemaLocation.class);
  private static final JsonMapper<CinemaModules> modulesMapper = LoganSquare.mapperFor(CinemaModules.class);
  private static final JsonMapper<AppStores> appStoresMapper = LoganSquare.mapperFor(AppStores.class);

  /**
   * These start as null and are filled by the lazy getters at the bottom of the class the first
   * time a matching field is parsed or written.
   */
  private static TypeConverter<Locale> localeConverter;
  private static TypeConverter<CinemaType> cinemaTypeConverter;
  private static TypeConverter<CinemaEnvironment> cinemaEnvironmentConverter;

  @Override
  public Cinema parse(JsonParser jsonParser) throws IOException {
    Cinema cinema = new Cinema();
    // When parsing starts at the very beginning of the input, the parser has no current token yet,
    // so it is advanced once onto the first token.
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null instead of a Cinema.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, because parseField expects the value as the
      // current token.
      jsonParser.nextToken();
      parseField(cinema, fieldName, jsonParser);
      // If parseField leaves the parser on the start of an object or array it did not read, as
      // happens for unknown keys, this skips that whole value so the loop resumes at the next
      // field name. After a fully consumed value it does nothing.
      jsonParser.skipChildren();
    }
    return cinema;
  }

  @Override
  public void parseField(Cinema object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch untouched and are skipped by the caller's loop.
    if ("alert".equals(fieldName)) {
      object.setAlert(alertMapper.parse(jsonParser));
    } else if ("apps".equals(fieldName)) {
    	object.setAppStores(appStoresMapper.parse(jsonParser));
    } else if ("environment".equals(fieldName)) {
    	object.setEnvironment(getCinemaEnvironmentConverter().parse(jsonParser));
    } else if ("facebook".equals(fieldName)) {
      object.setFacebookUrl(jsonParser.getValueAsString(null));
    } else if ("fskFilteredIds".equals(fieldName)) {
    	// A value that is not an array, for example JSON null, sets the list to null instead of an
    	// empty list.
    	if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
    		ArrayList<String> fskFilteredIds = new ArrayList<String>();
    		while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
    			String fskFilteredId;
    			// A JSON null element is kept as a null entry in the list.
    			fskFilteredId = jsonParser.getValueAsString(null);
    			fskFilteredIds.add(fskFilteredId);
    		}
    		object.setFskFilteredIds(fskFilteredIds);
    	} else {
    		object.setFskFilteredIds(null);
    	}
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsString(null));
    } else if ("imprintUrl".equals(fieldName)) {
      object.setImprintUrl(jsonParser.getValueAsString(null));
    } else if ("locale".equals(fieldName)) {
    	object.setLocale(getLocaleConverter().parse(jsonParser));
    } else if ("location".equals(fieldName)) {
      object.setLocation(locationMapper.parse(jsonParser));
    } else if ("modules".equals(fieldName)) {
    	object.setModules(modulesMapper.parse(jsonParser));
    } else if ("name".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("onlineBookingUrl".equals(fieldName)) {
    	object.setOnlineBookingUrl(jsonParser.getValueAsString(null));
    } else if ("privacyUrl".equals(fieldName)) {
      object.setPrivacyUrl(jsonParser.getValueAsString(null));
    } else if ("referenceId".equals(fieldName)) {
      // The key referenceId fills the reference seat type id. Further down, serverUrl fills url
      // and wheelchairId fills the wheelchair seat type id.
      object.setReferenceSeatTypeId(jsonParser.getValueAsString(null));
    } else if ("statics".equals(fieldName)) {
    	if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
    		ArrayList<CinemaStaticUrl> statics = new ArrayList<CinemaStaticUrl>();
    		while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
    			CinemaStaticUrl staticUrl;
    			staticUrl = staticUrlMapper.parse(jsonParser);
    			statics.add(staticUrl);
    		}
    		object.setStatics(statics);
    	} else {
    		object.setStatics(null);
    	}
    } else if ("termsConditionsUrl".equals(fieldName)) {
    	object.setTermsConditionsUrl(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
    	object.setType(getCinemaTypeConverter().parse(jsonParser));
    } else if ("serverUrl".equals(fieldName)) {
      object.setUrl(jsonParser.getValueAsString(null));
    } else if ("wheelchairId".equals(fieldName)) {
      object.setWheelchairSeatTypeId(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Cinema object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened and will
    // close itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.getAlert() != null) {
      jsonGenerator.writeFieldName("alert");
      alertMapper.serialize(object.getAlert(), jsonGenerator, true);
    }

    if (object.getAppStores() != null) {
    	jsonGenerator.writeFieldName("apps");
    	appStoresMapper.serialize(object.getAppStores(), jsonGenerator, true);
    }

    if (object.getEnvironment() != null) {
      getCinemaEnvironmentConverter().serialize(object.getEnvironment(), "environment", true, jsonGenerator);
    }

    // Reads the field directly because getFacebookUrl returns an Optional. Unlike that getter,
    // this check lets an empty string through.
    if (object.facebookUrl != null) {
      jsonGenerator.writeStringField("facebook", object.facebookUrl);
    }

    // getFskFilteredIds substitutes an empty list for null, so an unset list is still written, as
    // an empty array.
    List<String> lslfskFilteredIds = object.getFskFilteredIds();
    if (lslfskFilteredIds != null) {
      jsonGenerator.writeFieldName("fskFilteredIds");
      jsonGenerator.writeStartArray();

      for (String lslfskFilteredIdsValue : lslfskFilteredIds) {
        // Null entries are dropped, so a list parsed with null elements comes back shorter after a
        // round trip.
        if (lslfskFilteredIdsValue != null) {
          jsonGenerator.writeString(lslfskFilteredIdsValue);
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
      locationMapper.serialize(object.getLocation(), jsonGenerator, true);
    }

    // getModules creates and stores an empty CinemaModules when none is set. As a result,
    // "modules" is written even when unset, and serializing can change the object.
    if (object.getModules() != null) {
    	jsonGenerator.writeFieldName("modules");
    	modulesMapper.serialize(object.getModules(), jsonGenerator, true);
    }

    // getName falls back to the id or an empty string, so "name" is written even when unset and
    // may carry the id in place of a stored name.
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

    List<CinemaStaticUrl> lslstatics = object.getStatics();
    if (lslstatics != null) {
      jsonGenerator.writeFieldName("statics");
      jsonGenerator.writeStartArray();

      for (CinemaStaticUrl lslstaticsValue : lslstatics) {
        if (lslstaticsValue != null) {
          staticUrlMapper.serialize(lslstaticsValue, jsonGenerator, true);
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

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looked up on the first call and kept in the static field for later calls. The other two
   * converter getters work the same way.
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
