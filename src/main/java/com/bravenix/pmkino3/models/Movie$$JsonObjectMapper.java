/*
 * Converts Movie objects to and from JSON using LoganSquare with Jackson's streaming parser and
 * generator. parse walks the top-level object one token at a time and hands each key to
 * parseField. parseField maps JSON keys onto Movie fields, passes nested actors, performances and
 * rating summaries to their own mappers and the fsk value to a type converter, and parse then
 * finishes with Movie.postDeserialize. serialize writes the same keys back, leaving out null
 * references but always writing the primitive fields. The nested mappers are looked up once when
 * the class loads and are shared by every call.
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

public final class Movie$$JsonObjectMapper extends JsonMapper<Movie> {
  /**
   * Mappers for the element types of the nested lists, reused for every element both when parsing
   * and when serializing.
   */
  private static final JsonMapper<Performance> COM_BRAVENIX_PMKINO3_MODELS_PERFORMANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Performance.class);
  private static final JsonMapper<Actor> COM_BRAVENIX_PMKINO3_MODELS_ACTOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(Actor.class);
  private static final JsonMapper<RatingSummary> COM_BRAVENIX_PMKINO3_MODELS_RATINGSUMMARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(RatingSummary.class);
  /**
   * Cached FskRating converter, filled on first use by the getter below rather than when the class
   * loads.
   */
  private static TypeConverter<FskRating> com_bravenix_pmkino3_models_FskRating_type_converter;

  /**
   * Looks the converter up from LoganSquare the first time it is needed; later calls return the
   * same instance.
   */
  private static final TypeConverter<FskRating> getcom_bravenix_pmkino3_models_FskRating_type_converter() {
    if (com_bravenix_pmkino3_models_FskRating_type_converter == null) {
      com_bravenix_pmkino3_models_FskRating_type_converter = LoganSquare.typeConverterFor(FskRating.class);
    }
    return com_bravenix_pmkino3_models_FskRating_type_converter;
  }

  @Override
  public Movie parse(JsonParser jsonParser) throws IOException {
    // The Movie is created up front and simply discarded if the input turns out not to be an
    // object.
    Movie instance = new Movie();
    // A fresh parser has no current token yet, so it is advanced once; for a nested value the
    // parser already sits on the value's first token and is left there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null, which is how null elements can end up in lists parsed by the nested mappers.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a FIELD_NAME, steps onto its value and hands that value to parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as an unknown key with
      // structured content, so the loop resumes at the next key; after a list was read the parser
      // is on END_ARRAY and nothing is skipped.
      jsonParser.skipChildren();
    }
    // Runs only after all keys are set, so the Movie's derived genres and date lookup are built
    // from the complete data.
    instance.postDeserialize();
    return instance;
  }

  @Override
  public void parseField(Movie instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("actors".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Actor> collection1 = new ArrayList<Actor>();
        // Each nested parse consumes one element and ends on its END_OBJECT, so the next nextToken
        // moves to the following element or to the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Actor item1 = COM_BRAVENIX_PMKINO3_MODELS_ACTOR__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.actors = collection1;
      } else {
        instance.actors = null;
      }
    } else if ("productionCountry".equals(fieldName)) {
      // getValueAsString(null) gives the text of a scalar value and null for a JSON null or a
      // structured value; the other string keys below behave the same way.
      instance.country = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("isEvent".equals(fieldName)) {
      // A value that cannot be read as a boolean yields false, the same as a missing key.
      instance.event = jsonParser.getValueAsBoolean();
    } else if ("fsk".equals(fieldName)) {
      instance.fskRating = getcom_bravenix_pmkino3_models_FskRating_type_converter().parse(jsonParser);
    } else if ("genres".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2 = jsonParser.getValueAsString(null);
          collection2.add(item2);
        }
        instance.genreNames = collection2;
      } else {
        instance.genreNames = null;
      }
    } else if ("filmID".equals(fieldName)) {
      // The numeric keys fall back to 0 when the value cannot be converted, for example a
      // non-numeric string.
      instance.id = jsonParser.getValueAsLong();
    } else if ("imageURLs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item3 = jsonParser.getValueAsString(null);
          collection3.add(item3);
        }
        instance.imageURLs = collection3;
      } else {
        instance.imageURLs = null;
      }
    } else if ("length".equals(fieldName)) {
      instance.length = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.orderIndex = jsonParser.getValueAsInt();
    } else if ("performances".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Performance> collection4 = new ArrayList<Performance>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Performance item4 = COM_BRAVENIX_PMKINO3_MODELS_PERFORMANCE__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        // Goes through setPerformances instead of the field, so the Movie immediately drops
        // performances that have already started, sorts the rest and rebuilds its date lookup;
        // when called from parse, postDeserialize runs once more at the end.
        instance.setPerformances(collection4);
      } else {
        // A non-array value clears the list; postDeserialize at the end of parse then replaces the
        // null with an empty list.
        instance.setPerformances(null);
      }
    } else if ("ratingSummaries".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RatingSummary> collection5 = new ArrayList<RatingSummary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RatingSummary item5 = COM_BRAVENIX_PMKINO3_MODELS_RATINGSUMMARY__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item5);
        }
        instance.ratingSummaries = collection5;
      } else {
        instance.ratingSummaries = null;
      }
    } else if ("startingDate".equals(fieldName)) {
      instance.startingDate = jsonParser.getValueAsString(null);
    } else if ("teaser".equals(fieldName)) {
      instance.teaser = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("origTitle".equals(fieldName)) {
      instance.titleOriginal = jsonParser.getValueAsString(null);
    } else if ("ambientURL".equals(fieldName)) {
      instance.urlAmbient = jsonParser.getValueAsString(null);
    } else if ("posterURL".equals(fieldName)) {
      instance.urlPoster = jsonParser.getValueAsString(null);
    } else if ("trailerURL".equals(fieldName)) {
      instance.urlTrailer = jsonParser.getValueAsString(null);
    } else if ("weekAtTheater".equals(fieldName)) {
      instance.weekAtTheater = jsonParser.getValueAsInt();
    } else if ("productionYear".equals(fieldName)) {
      instance.yearOfProduction = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Movie object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists and null strings are left out of the output entirely, and null elements inside a
    // list are skipped, so a list holding only nulls is written as [].
    List<Actor> lslist1 = object.actors;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("actors");
      jsonGenerator.writeStartArray();
      for (Actor listItem1 : lslist1) {
        if (listItem1 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_ACTOR__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getCountry() != null) {
      jsonGenerator.writeStringField("productionCountry", object.getCountry());
    }
    if (object.getDescription() != null) {
      jsonGenerator.writeStringField("description", object.getDescription());
    }
    // Primitive fields have no null state and are always written; a Movie whose length was never
    // set produces "length":0.
    jsonGenerator.writeBooleanField("isEvent", object.isEvent());
    if (object.getFskRating() != null) {
      // The converter writes both the key and the value, which is why the field name is passed in.
      getcom_bravenix_pmkino3_models_FskRating_type_converter().serialize(object.getFskRating(), "fsk", true, jsonGenerator);
    }
    List<String> lslist2 = object.getGenreNames();
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("genres");
      jsonGenerator.writeStartArray();
      for (String listItem2 : lslist2) {
        if (listItem2 != null) {
          jsonGenerator.writeString(listItem2);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("filmID", object.getId());
    List<String> lslist3 = object.imageURLs;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("imageURLs");
      jsonGenerator.writeStartArray();
      for (String listItem3 : lslist3) {
        if (listItem3 != null) {
          jsonGenerator.writeString(listItem3);
        }
      }
      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("length", object.getLength());
    jsonGenerator.writeNumberField("order", object.getOrderIndex());
    // After postDeserialize this list no longer holds performances that had already started when
    // it ran, so serializing a parsed Movie does not write them back.
    List<Performance> lslist4 = object.getPerformances();
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("performances");
      jsonGenerator.writeStartArray();
      for (Performance listItem4 : lslist4) {
        if (listItem4 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_PERFORMANCE__JSONOBJECTMAPPER.serialize(listItem4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<RatingSummary> lslist5 = object.getRatingSummaries();
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("ratingSummaries");
      jsonGenerator.writeStartArray();
      for (RatingSummary listItem5 : lslist5) {
        if (listItem5 != null) {
          COM_BRAVENIX_PMKINO3_MODELS_RATINGSUMMARY__JSONOBJECTMAPPER.serialize(listItem5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.startingDate != null) {
      jsonGenerator.writeStringField("startingDate", object.startingDate);
    }
    if (object.teaser != null) {
      jsonGenerator.writeStringField("teaser", object.teaser);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.titleOriginal != null) {
      jsonGenerator.writeStringField("origTitle", object.titleOriginal);
    }
    if (object.urlAmbient != null) {
      jsonGenerator.writeStringField("ambientURL", object.urlAmbient);
    }
    if (object.urlPoster != null) {
      jsonGenerator.writeStringField("posterURL", object.urlPoster);
    }
    if (object.urlTrailer != null) {
      jsonGenerator.writeStringField("trailerURL", object.urlTrailer);
    }
    jsonGenerator.writeNumberField("weekAtTheater", object.getWeekAtTheater());
    jsonGenerator.writeNumberField("productionYear", object.yearOfProduction);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
