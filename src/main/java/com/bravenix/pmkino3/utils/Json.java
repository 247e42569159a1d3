package com.bravenix.pmkino3.utils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.EnumValueTypeConverter;
import com.bravenix.pmkino3.models.AlertType;
import com.bravenix.pmkino3.models.CartItemType;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.CinemaEnvironment;
import com.bravenix.pmkino3.models.CinemaType;
import com.bravenix.pmkino3.models.ConcessionOption;
import com.bravenix.pmkino3.models.DeepLinkConfig;
import com.bravenix.pmkino3.models.FskRating;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Passbook;
import com.bravenix.pmkino3.models.PassbookResolution;
import com.bravenix.pmkino3.models.PerformanceType;
import com.bravenix.pmkino3.models.RatingProvider;
import com.bravenix.pmkino3.models.SeatLoveStatus;
import com.bravenix.pmkino3.models.VoucherType;
import com.bravenix.pmkino3.models.json.AlertTypeTypeConverter;
import com.bravenix.pmkino3.models.json.CartTypeTypeConverter;
import com.bravenix.pmkino3.models.json.CinemaEnvironmentTypeConverter;
import com.bravenix.pmkino3.models.json.CinemaTypeTypeConverter;
import com.bravenix.pmkino3.models.json.DeepLinkConfigTypeTypeConverter;
import com.bravenix.pmkino3.models.json.FskRatingTypeConverter;
import com.bravenix.pmkino3.models.json.GenreTypeConverter;
import com.bravenix.pmkino3.models.json.LocalDateTimeTypeConverter;
import com.bravenix.pmkino3.models.json.LocalDateTypeConverter;
import com.bravenix.pmkino3.models.json.LocalTimeTypeConverter;
import com.bravenix.pmkino3.models.json.LocaleTypeConverter;
import com.bravenix.pmkino3.models.json.PassbookResolutionTypeConverter;
import com.bravenix.pmkino3.models.json.PassbookTypeConverter;
import com.bravenix.pmkino3.models.json.PaymentKindTypeConverter;
import com.bravenix.pmkino3.models.json.PerformanceTypeConverter;
import com.bravenix.pmkino3.models.json.RatingProviderTypeConverter;
import com.bravenix.pmkino3.models.json.SeatLoveStatusTypeConverter;
import com.bravenix.pmkino3.models.json.VoucherTypeConverter;
import com.bravenix.pmkino3.models.json.ZonedDateTimeTypeConverter;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

/**
 * Static helper class to configure JSON functionality.
 * <p>
 */
public class Json {

    /**
     * Configures and prepares JSON utility.
     */
    public static void initialize() {
        // Must run before any parse or serialize involving these types. LoganSquare holds the
        // registrations globally, and models containing these types depend on them being present.
        LoganSquare.registerTypeConverter(Passbook.class, new PassbookTypeConverter());
        LoganSquare.registerTypeConverter(SeatLoveStatus.class, new SeatLoveStatusTypeConverter());
        LoganSquare.registerTypeConverter(CinemaType.class, new CinemaTypeTypeConverter());
        LoganSquare.registerTypeConverter(FskRating.class, new FskRatingTypeConverter());
        LoganSquare.registerTypeConverter(Genre.class, new GenreTypeConverter());
        LoganSquare.registerTypeConverter(PassbookResolution.class, new PassbookResolutionTypeConverter());
        LoganSquare.registerTypeConverter(CartItemType.class, new PaymentKindTypeConverter());
        LoganSquare.registerTypeConverter(PerformanceType.class, new PerformanceTypeConverter());
        LoganSquare.registerTypeConverter(CartType.class, new CartTypeTypeConverter());
        LoganSquare.registerTypeConverter(VoucherType.class, new VoucherTypeConverter());
        LoganSquare.registerTypeConverter(DeepLinkConfig.Type.class, new DeepLinkConfigTypeTypeConverter());
        LoganSquare.registerTypeConverter(RatingProvider.class, new RatingProviderTypeConverter());
        // ConcessionOption uses LoganSquare's generic enum converter instead of a dedicated
        // converter class.
        LoganSquare.registerTypeConverter(ConcessionOption.class, new EnumValueTypeConverter<>(ConcessionOption.class));
        LoganSquare.registerTypeConverter(AlertType.class, new AlertTypeTypeConverter());
        LoganSquare.registerTypeConverter(CinemaEnvironment.class, new CinemaEnvironmentTypeConverter());
        LoganSquare.registerTypeConverter(Locale.class, new LocaleTypeConverter());
        LoganSquare.registerTypeConverter(LocalDate.class, new LocalDateTypeConverter());
        LoganSquare.registerTypeConverter(LocalDateTime.class, new LocalDateTimeTypeConverter());
        LoganSquare.registerTypeConverter(LocalTime.class, new LocalTimeTypeConverter());
        LoganSquare.registerTypeConverter(ZonedDateTime.class, new ZonedDateTimeTypeConverter());
    }

    /**
     * Tries to serialize an object to JSON.
     *
     * @param object Object to serialize.
     * @return JSON string.
     */
    public static <T> String to(T object) {
        // Every failure, runtime errors included, is logged and swallowed. The caller gets an
        // empty string rather than an exception.
        try {
            return LoganSquare.serialize(object);
        } catch (Throwable t) {
            // On failure, the object's toString output is written to the log.
            Timber.w(t, "CAN'T SERIALIZE %s TO JSON", object);
        }
        return "";
    }

    /**
     * Tries to parse a JSON string as an object.
     *
     * @param json   JSON string.
     * @param tClass Class of JSON string.
     * @param <T>    Type of JSON string.
     * @return An object of type <tt>T</tt>.
     */
    @Nullable
    public static <T> T from(String json, Class<T> tClass) {
        try {
            // Malformed JSON or any other parse failure returns null instead of throwing, hence
            // @Nullable. The full input string is logged.
            return LoganSquare.parse(json, tClass);
        } catch (Throwable t) {
            Timber.w(t, "CAN'T PARSE %s TO JSON", json);
        }
        return null;
    }

    /**
     * Tries to parse a JSON stringified list as a {@link List}
     * of <tt>T</tt>.
     *
     * @param json   JSON string.
     * @param tClass Class of objects in list.
     * @param <T>    Type of objects in list.
     * @return A {@link List}.
     */
    @Nullable
    public static <T> List<T> listFrom(String json, Class<T> tClass) {
        try {
            // Same contract as from(String, Class): null on any failure, never an exception.
            return LoganSquare.parseList(json, tClass);
        } catch (Throwable t) {
            Timber.w(t, "CAN'T PARSE %s TO JSON", json);
        }
        return null;
    }

    /**
     * Tries to parse a JSON {@link InputStream} as an object.
     *
     * @param json   JSON {@link InputStream}.
     * @param tClass Class of the object.
     * @param <T>    Type of the object.
     * @return An object of type <tt>T</tt>.
     */
    @Nullable
    public static <T> T from(InputStream json, Class<T> tClass) {
        try {
            // This method does not close the stream, so the caller keeps ownership of it. Failures
            // yield null, and the stream content is not logged.
            return LoganSquare.parse(json, tClass);
        } catch (Throwable t) {
            Timber.w(t, "CAN'T PARSE InputStream TO JSON");
        }
        return null;
    }
}
