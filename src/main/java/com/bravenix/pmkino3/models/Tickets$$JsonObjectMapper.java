/*
 * Reads and writes the JSON form of a Tickets purchase with Jackson's streaming API, as a
 * LoganSquare mapper. parse walks the fields of one JSON object and hands each name to parseField,
 * which sets the matching member. The nested counts, performance and seats values go to mappers
 * fetched from LoganSquare. The cancel deadline and the payment method go through type converters
 * that are looked up on first use and then cached. serialize writes the members back under the
 * same JSON names, leaving out null references but always writing the numeric fields.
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

import org.threeten.bp.ZonedDateTime;

public final class Tickets$$JsonObjectMapper extends JsonMapper<Tickets> {
  /**
   * Resolved once when the class initialises and shared by every parse and serialize call.
   */
  private static final JsonMapper<TicketCounts> TICKET_COUNTS_MAPPER = LoganSquare.mapperFor(TicketCounts.class);
  private static final JsonMapper<Seat> SEAT_MAPPER = LoganSquare.mapperFor(Seat.class);
  private static final JsonMapper<Performance> PERFORMANCE_MAPPER = LoganSquare.mapperFor(Performance.class);

  /**
   * Stays null until getCartTypeConverter first fills it; read it only through that method.
   */
  private static TypeConverter<CartType> cartTypeConverter;

  @Override
  public Tickets parse(JsonParser jsonParser) throws IOException {
    Tickets instance = new Tickets();
    // A fresh parser has no current token yet, so it is moved to the first one; when called for a
    // nested value the parser already sits on START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty Tickets.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a FIELD_NAME token; the name is read before advancing onto its value,
    // which is the token parseField expects.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value when it is an object or array that parseField ignored, so the loop
      // resumes at the next field name; after a consumed value the parser is on a scalar or
      // closing token, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tickets instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, and unknown names leave the instance
    // unchanged; note that "ts" fills orderTimeEpochSecond and "resName" fills reservationName.
    if ("cancelEndUtc".equals(fieldName)) {
      instance.setCancelEndUtc(getZonedDateTimeConverter().parse(jsonParser));
    } else if ("cancelURL".equals(fieldName)) {
      instance.cancelUrl = jsonParser.getValueAsString(null);
    } else if ("countstring".equals(fieldName)) {
      instance.countString = jsonParser.getValueAsString(null);
    } else if ("counts".equals(fieldName)) {
      instance.counts = TICKET_COUNTS_MAPPER.parse(jsonParser);
    } else if ("method".equals(fieldName)) {
      instance.setMethod(getCartTypeConverter().parse(jsonParser));
    } else if ("movieLength".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be converted, so a missing or bad
      // number reads as 0.
      instance.movieLength = jsonParser.getValueAsInt();
    } else if ("moviePosterUrl".equals(fieldName)) {
      instance.moviePosterUrl = jsonParser.getValueAsString(null);
    } else if ("movieTitle".equals(fieldName)) {
      instance.movieTitle = jsonParser.getValueAsString(null);
    } else if ("ts".equals(fieldName)) {
      instance.orderTimeEpochSecond = jsonParser.getValueAsLong();
    } else if ("performance".equals(fieldName)) {
      instance.performance = PERFORMANCE_MAPPER.parse(jsonParser);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsDouble();
    } else if ("purchaseType".equals(fieldName)) {
      instance.purchaseType = jsonParser.getValueAsString(null);
    } else if ("resName".equals(fieldName)) {
      instance.reservationName = jsonParser.getValueAsString(null);
    } else if ("seats".equals(fieldName)) {
      // Only a JSON array produces a list, with one entry per element; any other token, including
      // null, sets seats to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Seat> collection1 = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SEAT_MAPPER.parse(jsonParser));
        }
        instance.seats = collection1;
      } else {
        instance.seats = null;
      }
    } else if ("ticketId".equals(fieldName)) {
      instance.ticketId = jsonParser.getValueAsString(null);
    } else if ("typesstring".equals(fieldName)) {
      instance.typesString = jsonParser.getValueAsString(null);
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Tickets object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null references are left out entirely, so parsing the output back leaves those members at
    // their defaults.
    if (object.getCancelEndUtc() != null) {
      getZonedDateTimeConverter().serialize(object.getCancelEndUtc(), "cancelEndUtc", true, jsonGenerator);
    }
    if (object.cancelUrl != null) {
      jsonGenerator.writeStringField("cancelURL", object.cancelUrl);
    }

    if (object.getCountString() != null) {
      jsonGenerator.writeStringField("countstring", object.getCountString());
    }

    if (object.getCounts() != null) {
      jsonGenerator.writeFieldName("counts");
      TICKET_COUNTS_MAPPER.serialize(object.getCounts(), jsonGenerator, true);
    }

    if (object.getMethod() != null) {
      getCartTypeConverter().serialize(object.getMethod(), "method", true, jsonGenerator);
    }
    // Primitive fields are always written, so a zero length, price, time or user id still appears
    // as 0.
    jsonGenerator.writeNumberField("movieLength", object.getMovieLength());
    if (object.moviePosterUrl != null) {
      jsonGenerator.writeStringField("moviePosterUrl", object.moviePosterUrl);
    }
    if (object.getMovieTitle() != null) {
      jsonGenerator.writeStringField("movieTitle", object.getMovieTitle());
    }
    jsonGenerator.writeNumberField("ts", object.getOrderTimeEpochSecond());
    if (object.getPerformance() != null) {
      jsonGenerator.writeFieldName("performance");
      PERFORMANCE_MAPPER.serialize(object.getPerformance(), jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("price", object.getPrice());
    // When purchaseType is null it is omitted, and parsing the result restores the Tickets default
    // of the TICKET value.
    if (object.purchaseType != null) {
      jsonGenerator.writeStringField("purchaseType", object.purchaseType);
    }
    if (object.getReservationName() != null) {
      jsonGenerator.writeStringField("resName", object.getReservationName());
    }

    // Null entries in the seat list are dropped, so the written array can be shorter than the
    // list.
    List<Seat> list1 = object.getSeats();
    if (list1 != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();

      for (Seat element1 : list1) {
        if (element1 != null) {
          SEAT_MAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.ticketId != null) {
      jsonGenerator.writeStringField("ticketId", object.ticketId);
    }
    if (object.getTypesString() != null) {
      jsonGenerator.writeStringField("typesstring", object.getTypesString());
    }
    jsonGenerator.writeNumberField("userId", object.getUserId());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  private static TypeConverter<ZonedDateTime> zonedDateTimeConverter;

  /**
   * Looks the converter up on first use and caches it in the static field for later calls.
   */
  private static final TypeConverter<ZonedDateTime> getZonedDateTimeConverter() {
    if (zonedDateTimeConverter == null) {
      zonedDateTimeConverter = LoganSquare.typeConverterFor(ZonedDateTime.class);
    }
    return zonedDateTimeConverter;
  }

  private static final TypeConverter<CartType> getCartTypeConverter() {
    if (cartTypeConverter == null) {
      cartTypeConverter = LoganSquare.typeConverterFor(CartType.class);
    }
    return cartTypeConverter;
  }
}
