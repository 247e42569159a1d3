/*
 * Turns a deep link URI into an Intent for the movie info screen or the booking screen. resolve
 * defers the work into a Single, loads the link configs, and passes them to resolveIntent.
 * resolveIntent tries each config in order and returns the first intent it gets. The two protected
 * extract hooks pull an id out of the URI for a config; the final find methods turn ids into
 * models through blocking API calls. Every failure reaches subscribers as an InvalidDeepLink
 * error.
 */
package com.bravenix.pmkino3.controllers.deeplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalLong;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.DeepLinkConfig;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.SinglePerformance;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.exception.InvalidDeepLink;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.views.main.booking.BookingActivity;
import com.bravenix.pmkino3.views.main.info.InfoActivity;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

public class AndroidDeepLinkHandler implements DeepLinkHandler {

    private final Pmkino3App app;
    private final ApiManager api;
    /**
     * Filled lazily by loadConfig and kept for the life of this handler.
     */
    private List<DeepLinkConfig> configs;

    public AndroidDeepLinkHandler(Pmkino3App app, ApiManager api) {
        this.app = app;
        this.api = api;
    }

    public List<DeepLinkConfig> loadConfig() {
        if (configs == null) {
            // Parses an inline JSON list. If the parser gives null, an empty list is used, so
            // callers never receive null.
            configs = Json.listFrom("[]", DeepLinkConfig.class);
            if (configs == null) {
                configs = Collections.emptyList();
            }
        }
        return configs;
    }

    @Override
    public final Single<Intent> resolve(Uri uri) {
        // The body runs on subscription, so the blocking API lookups run on whatever thread
        // subscribes.
        return Single.create(emitter -> {
            try {
                if (uri == null) throw new NullPointerException("uri == null");
                Intent intent = resolveIntent(app, uri, loadConfig());
                // Null means no config produced an intent; it is turned into an exception so it is
                // reported like any other failure.
                if (intent == null) throw new IllegalArgumentException("couldn't resolve deep link: " + uri);
                // Checking disposal means a subscriber that has already cancelled gets no signal.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(intent);
                }
            } catch (Exception e) {
                if (!emitter.isDisposed()) {
                    // Every exception, including the null URI and no-match cases above, is wrapped
                    // in InvalidDeepLink.
                    emitter.onError(new InvalidDeepLink(e));
                }
            }
        });
    }

    private Intent resolveIntent(Context context, Uri uri, List<DeepLinkConfig> configs) {
        // Configs are tried in list order, and the first one that yields an intent ends the loop.
        for (DeepLinkConfig config : configs) {
            DeepLinkConfig.Type type = config.getType();
            Intent intent = null;
            switch (type) {
                case DETAILS:
                    OptionalLong optMovieId = extractDetailsMovieId(uri, config);
                    // If the id or the movie is absent, intent stays null and the loop moves on to
                    // the next config.
                    if (optMovieId.isPresent()) {
                        Optional<Movie> optMovie = findMovieById(optMovieId.getAsLong());
                        if (optMovie.isPresent()) {
                            intent = InfoActivity.newIntent(context, optMovie.get(), TimeRange.TODAY);
                        }
                    }
                    break;
                case RESERVATION:
                    Optional<String> optPerformanceId = extractReservationPerformanceId(uri, config);
                    if (optPerformanceId.isPresent()) {
                        Optional<SinglePerformance> optPerformance = findPerformanceById(optPerformanceId.get());
                        if (optPerformance.isPresent()) {
                            SinglePerformance performance = optPerformance.get();
                            // Booking needs the movie as well as the performance, so a performance
                            // whose movie is absent yields no intent.
                            Optional<Movie> optMovie = findMovieById(performance.getMovieId());
                            if (optMovie.isPresent()) {
                                intent = BookingActivity.newIntent(context, optMovie.get(), performance);
                            }
                        }
                    }
                    break;
            }
            if (intent != null) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity
                // forward and clears the activities above it, instead of stacking a duplicate.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        }
        return null;
    }

    /**
     * Override point for reading a movie id from a DETAILS link; an empty result makes that config
     * yield no intent.
     */
    protected OptionalLong extractDetailsMovieId(Uri uri, DeepLinkConfig config) {
        return OptionalLong.empty();
    }

    /**
     * Override point for reading a performance id from a RESERVATION link; an empty result makes
     * that config yield no intent.
     */
    protected Optional<String> extractReservationPerformanceId(Uri uri, DeepLinkConfig config) {
        return Optional.empty();
    }

    protected final Optional<SinglePerformance> findPerformanceById(String performanceId) {
        // blockingGet waits for the API call on the calling thread.
        return Optional.ofNullable(api.getPerformance(performanceId).onErrorReturn(e -> null).blockingGet());
    }

    protected final Optional<Movie> findMovieById(long movieId) {
        // Blocks the calling thread until the movie request completes.
        return Optional.ofNullable(api.getMovie(movieId).onErrorReturn(e -> null).blockingGet());
    }

}
