package com.bravenix.pmkino3.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.bravenix.PMBaseActivity;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Func1;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.FskRating;
import com.bravenix.pmkino3.models.FskRatings;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public abstract class KinoUtil extends LibraryUtil {


    /**
     * Built once when the class loads. Below API 21 this is the matching available locale or, if
     * none matches, the device default.
     */
    private static final Locale DEFAULT_LOCALE = support21forLanguageTag("de-DE");

    /**
     * Order matters because createWifiSettingsIntent returns the first entry that resolves. The
     * most specific Wi-Fi screens come first and the general settings screen is the last resort.
     * The list is built once and cannot be modified afterwards.
     */
    private static final List<Intent> WIFI_SETTINGS_INTENTS = Collections.unmodifiableList(new ArrayList<Intent>() {
        {
            add(new Intent(Settings.ACTION_WIFI_SETTINGS));
            add(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            add(new Intent().setClassName("com.android.settings",
                    "com.android.settings.wifi.WifiSettings"));
            add(new Intent().setClassName("com.android.settings",
                    "com.android.settings.WirelessSettings"));
            add(new Intent(Settings.ACTION_SETTINGS));
        }
    });

    public static Locale defaultLocale() {
        return DEFAULT_LOCALE;
    }

    /**
     * Returns the application version as string.
     *
     * e.g. {@code TestApp v1.0.0.1234}
     *
     * @return Full application version string in the style {@code {@literal <APPLICATION_NAME>}
     * v{@literal <APPLICATION_VERSION_NAME>}.{@literal <APPLICATION_VERSION_CODE>}}
     */
    public static String getAppVersionFull() {
        final String NAME_FORMAT = "{} v{}.{}";
        return Strings.format(NAME_FORMAT, "samplecinema", "2.8.3", 2282);
    }

    /**
     * Returns the application version without the application name.
     *
     * e.g. {@code 1.0.0.1234}
     *
     * @return Application version in the style {@code 
     *  {@literal <APPLICATION_VERSION_NAME>}.{@literal <APPLICATION_VERSION_CODE>}}
     */
    public static String getAppVersionWithCode() {
        final String NAME_FORMAT = "{}.{}";
        return Strings.format(NAME_FORMAT, "2.8.3", 2282);
    }

    /**
     * Returns the application's memory class, i.e. the approximate maximum heap size available
     * to the application in MB.
     *
     * @param context A context object.
     * @return The memory class of the application.
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    /**
     * Decodes a Bitmap resource.
     *
     * Decodes a Bitmap resource {@code resId} taking into account the current memory class of the
     * device, for which the source image will be down-sampled by 4x if the heapsize is 48MB or
     * less.
     *
     * @param context A context object.
     * @param resId Resource id of the Bitmap to decode.
     * @return The decoded Bitmap.
     */
    public static Bitmap decodeBitmapMemoryAware(Context context, int resId) {
        final int LOW_MEMORY_CLASS_THRESHOLD = 48;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The threshold is inclusive. A memory class of exactly 48 MB already decodes at a quarter
        // of each dimension, so a 1000x800 image becomes 250x200, one sixteenth of the pixels.
        if (getMemoryClass(context) <= LOW_MEMORY_CLASS_THRESHOLD) {
            options.inSampleSize = 4;
        }
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Checks if the passed Activity was started from an uncaught Exception crash.
     *
     * @param activity Activity to check.
     * @return {@code true} if the Activity was started from a crash.
     */
    public static boolean checkActivityAfterCrash(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // Only the presence of the "exception" extra is checked, not its value.
        return extras != null && extras.containsKey("exception");
    }

    /**
     * Returns the currency code for a given Locale object.
     *
     * @param locale Locale object to get the currency code for.
     * @return The currency code.
     */
    public static String getCurrencyCode(Locale locale) {
        // Currency.getInstance needs a locale with a supported country; a language-only locale
        // such as "de" throws IllegalArgumentException.
        return Currency.getInstance(locale).getCurrencyCode();
    }

    /**
     * Creates a locale aware currency string for the given double.
     *
     * @param value Double to format as currency string.
     * @param locale Locale to format the string in.
     * @return Locale aware currency string for the given double and Locale.
     */
    public static String toCurrencyString(double value, Locale locale) {
        // A null locale falls back to the German default.
        locale = locale != null ? locale : KinoUtil.defaultLocale();
        return NumberFormat.getCurrencyInstance(locale).format(value);
    }

    /**
     * Creates a locale aware number string for the given double.
     *
     * @param value Double to create the locale aware number string from.
     * @return Locale aware number string for the given double.
     */
    public static String toNumberString(double value) {
        return NumberFormat.getNumberInstance(DEFAULT_LOCALE).format(value);
    }

    /**
     * Creates a locale aware percentages string for the given double.
     *
     * @param value Double to create the locale aware percentages string from.
     * @return Locale aware percentages string for the given double.
     */
    public static String toPercentageString(double value) {
        // Formats with the German default and at most three fraction digits, e.g. 12.5 gives "12,5
        // %".
        return NumberFormat.getNumberInstance(DEFAULT_LOCALE).format(value) + " %";
    }

    /**
     * Creates a locale aware distance string for the given distance in meters.
     *
     * @param meters Distance in meters to create the locale aware distance string from.
     * @return Locale aware distance string for the given distance in meters.
     */
    public static String toDistanceString(double meters) {
        final Locale locale = KinoUtil.defaultLocale();
        String format;
        if (meters >= 1000) {
            format = "km";
            // Rounds to whole kilometres before formatting. 1499 m gives 1.499, which rounds to "1
            // km", and 1500 m gives "2 km". Distances under 1000 stay in metres, where the integer
            // format rounds half-even and groups with the German separator, so 999.6 m prints as
            // "1.000 m".
            meters = Math.round(meters / 1000);
        } else {
            format = "m";
        }
        return NumberFormat.getIntegerInstance(locale).format(meters) + " " + format;
    }

    /**
     * Creates a complete movie info string, consisting of the FSK description and the movie
     * length.
     *
     * @param context Context object needed to get the i18n for the FSK descriptions.
     * @param length Duration of the movie in minutes.
     * @param fskRating FskRating of the movie.
     * @return The complete movie info string for the given movie details.
     */
    public static String createMovieInfoString(Context context, int length, FskRating fskRating) {
        String dot = context.getString(R.string.tv_info_delimiter);

        // Empty parts are dropped before joining, so no delimiter is left dangling. With no FSK
        // description and a length of 0 or less, the result is empty.
        return Stream.of(FskRatings.descriptionOf(context, fskRating),
                length > 0 ? context.getString(R.string.tv_length_description, length) : "")
                .filter(s -> !isNullOrEmpty(s))
                .collect(Collectors.joining(" " + dot + " "));
    }

    /**
     * Creates the movie production string from the passed movie's production details
     * (country, year and first genre).
     *
     * @param movie Movie to create the string for.
     * @return The movie's production string.
     */
    public static Optional<String> createMovieProductionString(Movie movie) {
        String country = "", year = "", genre = "";
        if (!isNullOrEmpty(movie.getCountry())) {
            country = movie.getCountry();
        }

        if (movie.getYear() > 0) {
            year = String.valueOf(movie.getYear());
        }

        List<String> genres = movie.getGenreNames();
        if (!genres.isEmpty()) {
            genre = genres.get(0);
        }

        boolean hasYear = !isNullOrEmpty(year);
        boolean hasGenre = !isNullOrEmpty(genre);
        // The capacity covers the three parts plus at most four separator characters: one space
        // before the year and the three-character " · " before the genre. Country "USA", year 2019
        // and genre "Drama" give "USA 2019 · Drama"; only a genre gives "Drama"; no details at all
        // give empty.
        StringBuilder sb = new StringBuilder(country.length() + year.length()
                + genre.length() + 4);
        sb.append(country);
        if (sb.length() > 0 && hasYear) {
            sb.append(' ');
        }
        sb.append(year);
        if (sb.length() > 0 && hasGenre) {
            sb.append(" \u00b7 ");
        }
        sb.append(genre);

        return sb.length() == 0 ? Optional.empty() : Optional.of(sb.toString());
    }

    /**
     * Returns a subset of the passed movies which have at least one show that has at least one of
     * the passed PerformanceAttrs.
     *
     * @param movies List of Movies to filter.
     * @param attributes List of PerformanceAttrs to use as filter.
     * @return a subset of the passed list of movies which have at least one show that has at least
     *  one of the passed PerformanceAttrs.
     */
    public static List<Movie> filterMoviesByAttributes(List<Movie> movies,
                                                       List<PerformanceAttr> attributes) {
        List<Movie> result = new ArrayList<>(movies.size());
        for (Movie movie : movies) {
            // The labelled break leaves only the performance loop, so each movie is added at most
            // once and input order is kept.
            collection:
            for (Performance p : movie.getPerformances()) {
                if (PMUtil.collectionContainsAny(p.getAttributes(), attributes)) {
                    result.add(movie);
                    break collection;
                }
            }
        }
        return result;
    }

    public static <T> String commaSeparated(List<T> list) {
        return commaSeparated(list, Object::toString);
    }

    /**
     * Null elements and null or empty mapped strings are skipped. index counts only appended
     * items, so ["a", null, "", "b"] gives "a, b" with no empty slots.
     */
    public static <T> String commaSeparated(List<T> list, Func1<T, String> mapper) {
        StringBuilder result = new StringBuilder();
        int index = 0;
        for (T elem : list) {
            String mapped = elem == null ? null : mapper.call(elem);
            if (isNullOrEmpty(mapped)) {
                continue;
            }
            if (index > 0) {
                result.append(", ");
            }
            result.append(mapped);
            ++index;
        }
        return result.toString();
    }

    /**
     * Returns a Map of PerformanceAttr objects to the count of the Movies currently being shown
     * that have at least one show with this PerformanceAttr.
     *
     * @param movies List of movies to check.
     * @return Map of PerformanceAttr objects to the count of the Movies that have at least one
     *  Performance with it.
     */
    public static Map<PerformanceAttr, Integer> getAttributesFromMovies(List<Movie> movies) {
        final ZonedDateTime now = Time.zonedDateTimeNow();
        // Only performances starting strictly after now count. The per-movie distinct makes each
        // movie add at most one to an attribute, so a movie with three future shows sharing an
        // attribute adds 1, not 3. Attributes found only on past shows are absent from the map.
        return Stream.of(movies).flatMap(movie ->
                    Stream.of(movie.getPerformances())
                .filter(performance -> performance.getStart().isAfter(now))
                .flatMap(p -> Stream.of(p.getAttributes())).distinct())
                .collect(Collectors.groupingBy(attribute -> attribute,
                        Collectors.summingInt(value -> 1)));
    }

    /**
     * Returns the distinct Genre objects of the passed movies.
     *
     * @param movies List of movies to check.
     * @return List of Genres for a set of Movies.
     */
    public static List<Genre> getGenresFromMovies(List<Movie> movies) {
        return Stream.of(movies).flatMap(movie ->
                Stream.of(movie.getGenres())).distinct().collect(Collectors.toList());
    }

    public static boolean needsFskFiltering(boolean fskFilterEnabled, Movie movie) {
        // The threshold is inclusive: FSK 16 and anything rated higher is filtered when the filter
        // is on.
        return fskFilterEnabled && (movie.getFskRating().getValue() >= FskRating.FSK_16.getValue());
    }


    /**
     * Creates an implicit navigation travel intent to the specified latitude and longitude. If this
     * cannot be resolved, empty is returned.
     *
     * @param context Context object to get the PackageManager.
     * @param latitude Latitude of the location to navigate to.
     * @param longitude Longitude of the location to navigate to.
     * @return An optional implicit navigation intent.
     */
    public static Optional<Intent> createNavigationIntent(Context context, double latitude, double longitude) {
        final String NAVIGATION_FORMAT = "http://maps.google.com/maps?daddr={},{}";
        final String googleNavUrl = Strings.format(NAVIGATION_FORMAT, latitude, longitude);

        // The view intent is wrapped in a chooser titled with dialog_navigate, so the user picks
        // the app. Empty is returned when nothing resolves.
        final Intent navigateIntent = Intent.createChooser(
                new Intent(Intent.ACTION_VIEW, Uri.parse(googleNavUrl)),
                        context.getString(R.string.dialog_navigate)
        );

        final PackageManager packageManager = context.getPackageManager();
        if (navigateIntent.resolveActivity(packageManager) != null) {
            return Optional.of(navigateIntent);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Stores the passed {@code bitmap} as PNG in the app's files folder and returns the URI of
     * the stored file.
     *
     * @param context Context object to use for {@link FileProvider#getUriForFile(Context, String,
     *                                                                           File)}
     * @param fileName Name of the file to create.
     * @param bitmap Bitmap to store as file.
     * @return The optional URI of the stored bitmap file.
     */
    public static Optional<Uri> getLocalBitmapUri(Context context, String fileName, Bitmap bitmap) {
        Uri bmpUri = null;
        if (bitmap != null && fileName != null) {
            try {
                // Files go to a shared_images subfolder of the internal files directory. The
                // FileProvider authority below must match the provider declared by the app and
                // must expose this folder, or getUriForFile throws. An existing file with the same
                // name is overwritten. PNG is lossless, so the quality argument of 100 has no
                // effect. On IOException the error is logged and empty is returned; a null bitmap
                // or file name also gives empty.
                File file = new File(context.getFilesDir(), "/shared_images/");
                file.mkdirs();
                File bmpFile = new File(file, fileName);
                FileOutputStream out = new FileOutputStream(bmpFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                bmpUri = FileProvider.getUriForFile(
                        context, "de.eifelkinopruem.android.FILE_PROVIDER", bmpFile);
            } catch (IOException e) {
                Timber.e(e);
            }
        }
        return Optional.ofNullable(bmpUri);
    }

    /**
     * Returns an optional Intent to start any available Wifi settings activity on the device.
     *
     * The result is empty if none of the known settings intents can be resolved.
     *
     * @param context Context object to access the packagemanager.
     * @return The optional Intent to start the default Wifi settings activity of the device.
     */
    public static Optional<Intent> createWifiSettingsIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        return Stream.of(WIFI_SETTINGS_INTENTS)
                .filter(i -> i.resolveActivity(pm) != null)
                .findFirst();
    }

    public static void restrictViewWidthOnTablets(View view) {
        Context context = view.getContext();
        final int TABLETS_MAX_CONTENT_WIDTH =
                context.getResources().getDimensionPixelSize(R.dimen.tablets_max_view_width);
        // Only a PMBaseActivity context can report a tablet; any other context leaves the width
        // unchanged. The view must already have layout params, since only their width is changed
        // here.
        boolean isTablet = context instanceof PMBaseActivity
                ? ((PMBaseActivity) context).isTablet() : false;
        if (isTablet && PMUtil.getScreenWidth(context) > TABLETS_MAX_CONTENT_WIDTH) {
            view.getLayoutParams().width = TABLETS_MAX_CONTENT_WIDTH;
        }
    }


    public static int[] getTypedArray(Resources resources, @ArrayRes int resId) {
        TypedArray ta = resources.obtainTypedArray(resId);
        int[] array = new int[ta.length()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        return array;
    }

    public static Optional<String> localHtmlAsset(@NonNull final String id,
                                                  @NonNull CinemaInfoProvider cinemaInfoProvider,
                                                  @NonNull FeatureManager featureManager,
                                                  @NonNull Resources resources) {
        final Optional<Cinema> cinema = cinemaInfoProvider.getCinema();
        if (!cinema.isPresent()) {
            return Optional.empty();
        }

        List<String> pathSegments = new ArrayList<>(3);
        // We look for a sub-folder in our assets, depending on the app variant and cinema id.
        if (featureManager.isMultiCinemaApp()) {
            // 1. App variant has multiple cinemas, so the first path segment is the cinema id.
            pathSegments.add(cinema.get().getId());
        }
        // 2. Append the html folder.
        pathSegments.add("html");
        String path = Stream.of(pathSegments)
                .collect(Collectors.joining("/"));

        try {
            String[] assets = resources.getAssets().list(path);
            final String FILE_NAME = Strings.format("{}.html", id);
            if (arrayContains(assets, FILE_NAME)) {
                // 3. Check if the file exists in our path(/id/html/) list.
                return Optional.of(Strings.format("file:///android_asset/{}/{}", path, FILE_NAME));
            }
        } catch (IOException e) {
            Timber.e(e, "localHtmlAsset(): ");
        }
        return Optional.empty();
    }

    /**
     * Returns the dimension with the id {@code dimenId} in dps.
     *
     * @param resources Resources container.
     * @param dimenId Id of the dimension to get the value from.
     *
     * @return Value of the dimension in dps.
     */
    public static float getDimensionDp(Resources resources, int dimenId) {
        // Example: a 48dp dimension on a density 2.0 screen is 96 px, divided back to 48.
        return resources.getDimension(dimenId) / resources.getDisplayMetrics().density;
    }

    /**
     * Converts a ZonedDateTime to epoch milliseconds.
     *
     * @param dateTime ZonedDateTime to convert to epoch time milliseconds.
     * @return Epoch time milliseconds of {@code dateTime}.
     */
    public static long dateTimeToMillis(ZonedDateTime dateTime) {
        // Sub-second precision is dropped, so 12:00:00.750 yields the same value as 12:00:00.000.
        return dateTime.toEpochSecond() * 1000;
    }

    /**
     * {@link Drawable#setTintList(ColorStateList)} added in SDK 21, so for versions below 21 use
     * {@link DrawableCompat#wrap(Drawable)} and
     * {@link DrawableCompat#setTintList(Drawable, ColorStateList)} instead.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable support21setDrawableTintList(Context context,
                                                        Drawable drawable,
                                                        @ColorRes int colorId) {
        ColorStateList tintList = support23getColorStateList(context, colorId);
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.LOLLIPOP)) {
            drawable.setTintList(tintList);
        } else {
            // On this path the wrapped drawable differs from the argument, so callers must use the
            // returned drawable.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, tintList);
        }
        return drawable;
    }


    /**
     * {@link Resources#getColorStateList(int, Resources.Theme)} added in SDK 23, so for versions
     * below 23 use {@link Resources#getColorStateList(int)} instead.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static ColorStateList support23getColorStateList(Context context, @ColorRes int colorId) {
        Resources resources = context.getResources();
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.M)) {
            return resources.getColorStateList(colorId, context.getTheme());
        } else {
            return resources.getColorStateList(colorId);
        }
    }

    public static void handleError(Throwable throwable, @Nullable Context context) {
        // Only an UnknownHostException with a context is shown as a dialog. Everything else,
        // including a null context, is rethrown wrapped in a RuntimeException.
        if (context != null && throwable instanceof UnknownHostException) {
            Dialogs.notice(context, R.string.dialog_nonetwork_general).show();
        } else {
            throw new RuntimeException(throwable);
        }
    }

    public static void checkLocationEnabled(Activity activity, int resolveCode, Action0 onComplete) {
        LocationRequest locationRequest = LocationRequest.create();
        // A null request ends the check without calling onComplete.
        if (locationRequest == null) {
            return;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());

        // onComplete runs only when the location settings already satisfy the request, and it may
        // be null.
        result.addOnSuccessListener(settingsResponse -> {
            if (onComplete != null) onComplete.call();
        });

        // Only resolvable failures lead to any action. The system dialog is started, and its
        // outcome arrives in the activity's onActivityResult with resolveCode. onComplete is not
        // called on this path, nor for any other failure.
        result.addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, resolveCode);
                } catch (IntentSender.SendIntentException sendEx) {  /* ignore */ }
            }
        });
    }

    public static boolean checkGooglePlayServiceAvailable(Context context) {
        int playServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS counts as unavailable, including states the user could fix
        // by updating.
        if (playServicesAvailable != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
