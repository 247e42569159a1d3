/*
 * Converts PurchaseTickets to and from JSON. parse walks one JSON object and hands each key to
 * parseField. Nested objects go to shared mappers for TicketCounts, Seat and Performance.
 * ZonedDateTime, CartType and PerformanceType values go through type converters that are fetched
 * from LoganSquare on first use and cached in static fields. serialize writes the same keys back,
 * skips null references and always writes the numeric fields.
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

public final class PurchaseTickets$$JsonObjectMapper extends JsonMapper<PurchaseTickets> {
  /**
   * Looked up once when this class initialises and shared by every parse and serialize call.
   */
  private static final JsonMapper<TicketCounts> TICKET_COUNTS_MAPPER = LoganSquare.mapperFor(TicketCounts.class);
  private static final JsonMapper<Seat> SEAT_MAPPER = LoganSquare.mapperFor(Seat.class);
  private static final JsonMapper<Performance> PERFORMANCE_MAPPER = LoganSquare.mapperFor(Performance.class);

  /**
   * Stays null until getZonedDateTimeConverter first runs, so read it only through that getter.
   */
  private static TypeConverter<ZonedDateTime> zonedDateTimeConverter;

  private static TypeConverter<CartType> cartTypeConverter;

  private static TypeConverter<PerformanceType> performanceTypeConverter;

  @Override
  public PurchaseTickets parse(JsonParser jsonParser) throws IOException {
    PurchaseTickets instance = new PurchaseTickets();
    // Moves an unstarted parser onto its first token before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and yields null, not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread nested value under an unrecognised key so the next loop step lands on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PurchaseTickets instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cancelEndUtc".equals(fieldName)) {
      // The converter reads from the current token, and the text or number format it accepts is
      // set by the converter registered for ZonedDateTime.
      instance.cancelEndUtc = getZonedDateTimeConverter().parse(jsonParser);
    }
    else if ("counts".equals(fieldName)) {
      instance.counts = TICKET_COUNTS_MAPPER.parse(jsonParser);
    }
    else if ("method".equals(fieldName)) {
      instance.method = getCartTypeConverter().parse(jsonParser);
    }
    else if ("movieLength".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or a value it cannot convert.
      instance.movieLength = jsonParser.getValueAsInt();
    }
    else if ("movieName".equals(fieldName)) {
      instance.movieName = jsonParser.getValueAsString(null);
    }
    else if ("moviePosterUrl".equals(fieldName)) {
      instance.moviePosterUrl = jsonParser.getValueAsString(null);
    }
    else if ("performance".equals(fieldName)) {
      instance.performance = PERFORMANCE_MAPPER.parse(jsonParser);
    }
    else if ("performanceID".equals(fieldName)) {
      instance.performanceId = jsonParser.getValueAsString(null);
    }
    else if ("performanceStartUtc".equals(fieldName)) {
      // Kept as a raw epoch-millisecond long, which getPerformanceStartUtc turns into a
      // ZonedDateTime; cancelEndUtc, by contrast, is converted while parsing.
      instance.performanceStartUtc = jsonParser.getValueAsLong();
    }
    else if ("performanceType".equals(fieldName)) {
      instance.performanceType = getPerformanceTypeConverter().parse(jsonParser);
    }
    else if ("reservationID".equals(fieldName)) {
      instance.reservationId = jsonParser.getValueAsString(null);
    }
    else if ("reservationName".equals(fieldName)) {
      instance.reservationName = jsonParser.getValueAsString(null);
    }
    else if ("reservationTimeUtc".equals(fieldName)) {
      instance.reservationTimeUtc = jsonParser.getValueAsLong();
    }
    else if ("seats".equals(fieldName)) {
      // A JSON null or any non-array value sets seats to null, while [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Seat> collection1 = new ArrayList<Seat>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own token. A null element makes SEAT_MAPPER return
          // null, so [{...}, null] gives a two-entry list whose second entry is null.
          Seat collection1Item = SEAT_MAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        instance.seats = collection1;
      } else {
        instance.seats = null;
      }
    }
    else if ("theatreID".equals(fieldName)) {
      instance.theatreId = jsonParser.getValueAsString(null);
    }
    else if ("theatreName".equals(fieldName)) {
      instance.theatreName = jsonParser.getValueAsString(null);
    }
    else if ("totalPrice".equals(fieldName)) {
      instance.totalPrice = jsonParser.getValueAsDouble();
    }
    else if ("transactionId".equals(fieldName)) {
      instance.transactionId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PurchaseTickets object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCancelEndUtc() != null) {
      // Passing true makes the converter write the field name as well as the value.
      getZonedDateTimeConverter().serialize(object.getCancelEndUtc(), "cancelEndUtc", true, jsonGenerator);
    }
    if (object.getCounts() != null) {
      // The key is written here, and the nested mapper then writes the whole object including its
      // braces.
      jsonGenerator.writeFieldName("counts");
      TICKET_COUNTS_MAPPER.serialize(object.getCounts(), jsonGenerator, true);
    }
    if (object.getMethod() != null) {
      getCartTypeConverter().serialize(object.getMethod(), "method", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("movieLength", object.getMovieLength());
    if (object.getMovieName() != null) {
      jsonGenerator.writeStringField("movieName", object.getMovieName());
    }
    // Reads the field directly because getMoviePosterUrl returns an Optional. An empty string is
    // therefore still written, although that getter treats it as absent.
    String lmoviePosterUrl = object.moviePosterUrl;
    if (lmoviePosterUrl != null) {
      jsonGenerator.writeStringField("moviePosterUrl", lmoviePosterUrl);
    }
    if (object.getPerformance() != null) {
      jsonGenerator.writeFieldName("performance");
      PERFORMANCE_MAPPER.serialize(object.getPerformance(), jsonGenerator, true);
    }
    if (object.getPerformanceId() != null) {
      jsonGenerator.writeStringField("performanceID", object.getPerformanceId());
    }
    // Writes the stored epoch-millisecond long, not the ZonedDateTime that the getter builds.
    jsonGenerator.writeNumberField("performanceStartUtc", object.performanceStartUtc);
    if (object.getPerformanceType() != null) {
      getPerformanceTypeConverter().serialize(object.getPerformanceType(), "performanceType", true, jsonGenerator);
    }
    if (object.getReservationId() != null) {
      jsonGenerator.writeStringField("reservationID", object.getReservationId());
    }
    if (object.getReservationName() != null) {
      jsonGenerator.writeStringField("reservationName", object.getReservationName());
    }
    jsonGenerator.writeNumberField("reservationTimeUtc", object.reservationTimeUtc);
    List<Seat> lseats = object.getSeats();
    if (lseats != null) {
      jsonGenerator.writeFieldName("seats");
      jsonGenerator.writeStartArray();
      for (Seat element : lseats) {
        // Null elements are dropped, so a list [a, null, b] serialises as a two-element array and
        // parses back shorter.
        if (element != null) {
          SEAT_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getTheatreId() != null) {
      jsonGenerator.writeStringField("theatreID", object.getTheatreId());
    }
    if (object.getTheatreName() != null) {
      jsonGenerator.writeStringField("theatreName", object.getTheatreName());
    }
    // totalPrice is a primitive double, so it is always written, as 0.0 when never set.
    jsonGenerator.writeNumberField("totalPrice", object.getTotalPrice());
    if (object.getTransactionId() != null) {
      jsonGenerator.writeStringField("transactionId", object.getTransactionId());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * Looks up the converter on first call and keeps it in the static field for later calls; the
   * other two getters below work the same way.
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

  private static final TypeConverter<PerformanceType> getPerformanceTypeConverter() {
    if (performanceTypeConverter == null) {
      performanceTypeConverter = LoganSquare.typeConverterFor(PerformanceType.class);
    }
    return performanceTypeConverter;
  }
}
