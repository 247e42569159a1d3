/*
 * Loads the cinema's movies through the api manager, from the network or the cache, and keeps the
 * full list in memory. It filters that list by time range, performance attributes, genres and
 * title text, sorts it, and hands the result to the view. Each filter setter updates its field and
 * then runs doRequestMoviesAndAlso, which builds the request from the current filters. A call made
 * while a request is pending reuses that pending request through currentMovieRequest. Filters are
 * written to SavedState in onSave and read back in onCreate. When a filtered result comes back
 * empty, switchTimeRangeIfEmpty tells the view to switch to the first time range that still has
 * matches.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.Tuple;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.event.MoviesObtained;
import com.bravenix.pmkino3.models.event.SwitchCinemas;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.models.mvp.SavedState;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.MovieFilters;
import com.bravenix.util.PMUtil;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public final class MovieListPresenter extends AppPresenter<MovieListMvp.View> implements MovieListMvp.Presenter {

    /**
     * Stands in for a missing starting date, so undated movies sort before every dated one.
     */
    private static final LocalDate MIN_DATE = LocalDate.parse("1970-01-01");

    /**
     * Sorts in ascending order of starting date. createMovieRequest uses it only when the time
     * filter is COMING_SOON; every other range sorts by Movie.BY_ORDER_INDEX.
     */
    private static final Comparator<Movie> BY_STARTING_DATE = (movie0, movie1)
            -> movie0.getStartingDate().orElse(MIN_DATE).compareTo(movie1.getStartingDate().orElse(MIN_DATE));

    @Inject
    EventStream eventStream;
    @Inject
    ApiManager apiManager;
    @Inject
    NetworkManager networkManager;
    @Inject
    FeatureManager featureManager;

    /**
     * The last full list taken from the api. createMovieRequest replaces it only when a
     * non-fallback result differs from it, and every filter runs against it.
     */
    private List<Movie> unfilteredMovies = Collections.emptyList();
    /**
     * A movie id to select once, after the next filtered result arrives. It is cleared after that
     * attempt or when the cinema is switched.
     */
    private Optional<Long> highlightMovieOnce = Optional.empty();

    private TimeRange timeFilter = TimeRange.TODAY;
    private ArrayList<PerformanceAttr> attrs = new ArrayList<>(8);
    private ArrayList<Genre> genres = new ArrayList<>(8);
    private String textFilter = "";

    /**
     * Forces the first requestMovies result to push the full list to the view even when the list
     * did not change. onDestroy resets it.
     */
    private boolean viewWasSetup = false;

    private Disposable cinemaSwitchedSubscription = Disposables.empty();
    private CompositeDisposable otherSubscriptions = new CompositeDisposable();

    /**
     * Holds the request that is in flight. It is set back to null on success or error, so the next
     * call builds a new request with the filters current at that time. Until then, callers share
     * the filters and the forceNetwork value captured when it was built.
     */
    private final AtomicReference<Maybe<MovieResult>> currentMovieRequest = new AtomicReference<>();

    @Override
    public void onCreate(SavedState state) {
        super.onCreate(state);

        // The state is null on first creation, so the defaults above are kept.
        if (state != null) {
            TimeRange timeRange = state.getSerializable("time-filter", null);
            if (timeRange != null) {
                this.timeFilter = timeRange;
            }
            ArrayList<Movie> items = state.getParcelableArrayList("items", null);
            if (items != null) {
                this.unfilteredMovies = items;
            }
            // Missing keys fall back to empty lists, so the filter fields are never null after a
            // restore.
            attrs = state.getParcelableArrayList("attr-filter", new ArrayList<>());
            genres = state.getSerializable("genr-filter", new ArrayList<>());
            textFilter = state.getString("text-filter", "");
        }
    }

    @Override
    public void onAttached(final MovieListMvp.View view) {
        super.onAttached(view);

        // hide the progress bar which should not be visible any longer
        view.hideLoading();

        // The subscription lives from attach to detach. A cinema switch drops any pending
        // highlight and notifies the view.
        cinemaSwitchedSubscription = eventStream.only(SwitchCinemas.class)
            .subscribe(cinemas -> {
                Timber.d("SwitchCinema: view=" + view);
                highlightMovieOnce = Optional.empty();
                if (view != null) {
                    view.onCinemaSwitched();
                }
            }, Timber::e);
    }

    @Override
    public void onDetached() {
        super.onDetached();

        // Disposed here so that cinema events stop reaching a detached view. onAttached subscribes
        // again.
        cinemaSwitchedSubscription.dispose();
    }

    @Override
    public void onSave(final SavedState state) {
        super.onSave(state);
        state.putSerializable("time-filter", timeFilter);
        state.putParcelableArrayList("attr-filter", attrs);
        state.putSerializable("genr-filter", genres);
        state.putString("text-filter", textFilter);
    }

    @Override
    public void onCreateComponent(final AppComponent component) {
        super.onCreateComponent(component);

        // Fills the four @Inject fields. This must happen before any movie request, because
        // createMovieRequest and the setup methods use them.
        component.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable immediately disposes anything added later, so any request
        // made after this point is cancelled at once.
        otherSubscriptions.dispose();
        viewWasSetup = false;
    }

    @Override
    public void requestSetup(long highlightId, boolean clearAllFilters) {
        // Ids of zero or less leave any earlier highlight in place.
        if (highlightId > 0) {
            highlightMovieOnce = Optional.of(highlightId);
        }
        if (clearAllFilters) {
            unfilteredMovies.clear();
            attrs.clear();
            genres.clear();
            timeFilter = TimeRange.TODAY;
            textFilter = "";
        }
        // Syncs the filter display with the current attributes and genres without a toast.
        showOrHideFilters(false);
        getView().onTextFilterApplied(textFilter);
        getView().switchToTimeRange(timeFilter);
        if (featureManager.canDisplayMovieFilters()) {
            getView().showMovieFilters();
        } else {
            getView().hideMovieFilters();
        }
    }

    @Override
    public void requestMovies(boolean forceNetwork) {
        // On every success this emits the full list as an event. The view gets the full list only
        // when it changed or on the first result. A network error is reported only when the result
        // carries that flag.
        doRequestMoviesAndAlso(forceNetwork, r -> {
            eventStream.emit(new MoviesObtained(unfilteredMovies));
            if (r.getChangedList() || !viewWasSetup) {
                viewWasSetup = true;
                // tell the view about all available movies
                getView().onUnfilteredMoviesObtained(unfilteredMovies);
            }
            if (r.getNetworkError()) {
                getView().onNetworkConnectionRequired();
            }
            switchTimeRangeIfEmpty(r.getItems());
        });
    }

    @Override
    public void applyTimeRange(TimeRange timeRange) {
        // Unlike the other setters, this does not call switchTimeRangeIfEmpty, so a time range the
        // user picked stays selected even when it is empty.
        this.timeFilter = timeRange;
        doRequestMovies(false);
    }

    @Override
    public void setAttributeFilters(PerformanceAttr[] pas) {
        // && binds tighter than ||. So null, or exactly one NONE entry, clears the filter: [NONE]
        // clears it, while [NONE, X] keeps both entries.
        if (pas == null || pas.length == 1 && pas[0].equals(PerformanceAttr.NONE)) {
            attrs.clear();
        } else {
            attrs = new ArrayList<>(pas.length);
            Collections.addAll(attrs, pas);
        }
        // A toast is shown only when the empty result made switchTimeRangeIfEmpty change the time
        // range.
        doRequestMoviesAndAlso(false, r -> showOrHideFilters(switchTimeRangeIfEmpty(r.getItems())));
    }

    @Override
    public void applyFilters(Collection<PerformanceAttr> pas, Collection<Genre> gs) {
        // Applies the same NONE rule as setAttributeFilters. An empty or null genre collection
        // clears the genre filter.
        if (pas == null || pas.size() == 1 && pas.iterator().next().equals(PerformanceAttr.NONE)) {
            attrs.clear();
        } else {
            attrs = new ArrayList<>(pas);
        }
        if (gs == null || gs.isEmpty()) {
            genres.clear();
        } else {
            genres = new ArrayList<>(gs);
        }
        doRequestMoviesAndAlso(false, r -> showOrHideFilters(switchTimeRangeIfEmpty(r.getItems())));
    }

    @Override
    public void setTextFilter(CharSequence text) {
        // Stored as typed. createMovieRequest lower-cases it when it builds the title filter.
        textFilter = text.toString();
        doRequestMoviesAndAlso(false, r -> switchTimeRangeIfEmpty(r.getItems()));
    }

    @Override
    public void clearAllFilters() {
        attrs.clear();
        genres.clear();
        textFilter = "";
        // Leaves the time filter unchanged, and hides the filters without a toast.
        doRequestMoviesAndAlso(false, movies -> showOrHideFilters(false));
    }

    @Override
    public void requestEditFilters() {
        // The defer calls read unfilteredMovies when the Single is subscribed, not when it is
        // built. This local variable shadows the genres field, so the field is reached through
        // this.genres below.
        Single<List<Genre>> genres = Single.defer(() -> Single.just(KinoUtil.getGenresFromMovies(unfilteredMovies)));
        Single<Map<PerformanceAttr, Integer>> attrsAndCounts = Single.defer(() -> Single.just(KinoUtil.getAttributesFromMovies(unfilteredMovies)));
        otherSubscriptions.add(
                Single.zip(genres, attrsAndCounts, Tuple::create)
                        .compose(this.asyncSingle())
                        .subscribe(
                                tup -> {
                                    // Offers the genres and attributes found in the full list; the
                                    // attribute counts are dropped and only the keys are kept. The
                                    // current selections are passed as read-only views.
                                    FilterState state = new FilterState(
                                            tup.first,
                                            Collections.unmodifiableList(PMUtil.setToList(tup.second.keySet())),
                                            Collections.unmodifiableList(this.genres),
                                            Collections.unmodifiableList(this.attrs)
                                    );
                                    getView().showEditFiltersWithInitialState(state);
                                },
                                e -> Timber.w(e, "get genres error")
                        )
        );
    }

    /**
     * The highlighted id is looked up in the full list, not the filtered one. The highlight is
     * therefore used up even if the movie is filtered out or not found.
     */
    private void onMoviesObtained(List<Movie> movies) {
        getView().onFilteredMoviesObtained(movies);
        if (highlightMovieOnce.isPresent()) {
            long movieId = highlightMovieOnce.get();
            // clear highlight (only once)
            highlightMovieOnce = Optional.empty();
            List<Movie> filtered = Stream.of(unfilteredMovies)
                    .filter(m -> m.getId() == movieId)
                    .collect(Collectors.toList());
            if (!filtered.isEmpty()) {
                getView().selectMovie(filtered.iterator().next());
            }
        }
    }

    /**
     * Errors are dropped while no view is attached. An UnknownHostException is shown as a missing
     * connection rather than as a generic error.
     */
    private void onMoviesError(Throwable e) {
        if (isViewAttached()) {
            if (e instanceof UnknownHostException) {
                getView().onNetworkConnectionRequired();
            } else {
                getView().onMoviesError(e);
            }
        }
    }

    private void doRequestMovies(boolean forceNetwork) {
        // we are not interested in the movie result in this case
        doRequestMoviesAndAlso(forceNetwork, null);
    }

    private void doRequestMoviesAndAlso(boolean forceNetwork, Action1<MovieResult> r) {
        // Reuses a pending request instead of building a second one with different options.
        Maybe<MovieResult> request = currentMovieRequest.get();
        if (request == null) {
            request = createMovieRequest(forceNetwork);
            currentMovieRequest.set(request);
        }

        // Every call adds its own subscription to the same Maybe and runs its own callback.
        otherSubscriptions.add(
                request
                        .subscribe(v -> {
                                    onMoviesObtained(v.getItems());
                                    if (r != null) {
                                        r.call(v);
                                    }
                                },
                                this::onMoviesError)
                );
    }

    /**
     * Picks the cache mode. forceNetwork gives FORCE_NETWORK. With no list in memory and a
     * connection, it gives DEFAULT. Otherwise it gives FORCE_CACHE. For example, with a list
     * already loaded and no force, FORCE_CACHE together with the non-empty list skips the api
     * entirely.
     */
    private Maybe<MovieResult> createMovieRequest(boolean forceNetwork) {
        // get the movies
        CacheControl cacheControl = (forceNetwork)
                ? CacheControl.FORCE_NETWORK
                : (unfilteredMovies.isEmpty() && networkManager.isConnected())
                ? CacheControl.DEFAULT
                : CacheControl.FORCE_CACHE;

        Single<List<Movie>> rawMovieList =
                (cacheControl == CacheControl.FORCE_CACHE && !unfilteredMovies.isEmpty())
                        ? Single.just(unfilteredMovies)
                        : apiManager.getMovies(cacheControl);

        final MovieFilters.Builder filterBuilder = MovieFilters.newBuilder();
        filterBuilder.withPerformancesInTimeRange(timeFilter);
        filterBuilder.withPerformanceAttributes(attrs);
        filterBuilder.withMovieTitleContaining(textFilter.toLowerCase());
        filterBuilder.withGenreIn(genres);

        final MovieFilters filters = filterBuilder.build();

        // Mutable holders that the lambdas can write. The final map reads them once the list has
        // been produced.
        AtomicBoolean listChanged = new AtomicBoolean(false);
        AtomicBoolean offlineFallback = new AtomicBoolean(false);

        // fallback on the cache if there is no network connection
        Single<List<Movie>> moviesSingle =
                rawMovieList
                        // catch unknown host (offline) and retry from the cache
                        .onErrorResumeNext(e -> {
                            // An unknown host means no connection. The request is retried from the
                            // cache, and the fallback is flagged. If the cache also fails the same
                            // way, the next handler turns that into an empty list.
                            if (e instanceof UnknownHostException) {
                                offlineFallback.set(true);
                                return apiManager.getMovies(CacheControl.FORCE_CACHE);
                            } else {
                                return Single.error(e);
                            }
                        })
                        // catch unknown host (offline) second time (now it should be from cache already)
                        .onErrorResumeNext(e -> (e instanceof UnknownHostException)
                                ? Single.just(Collections.emptyList())
                                : Single.error(e))
                        // take movie list for future filtering by attributes/text/genres
                        .map(possibleNewMovies -> {
                            // only take over a list that did not come from the offline fallback and differs
                            if (!offlineFallback.get() && (unfilteredMovies.isEmpty() || !unfilteredMovies.equals(possibleNewMovies))) {
                                // On the FORCE_CACHE path the held list equals itself, so
                                // listChanged stays false.
                                listChanged.set(true);
                                unfilteredMovies = possibleNewMovies;
                            }
                            // This returns the held list, not the argument. After an offline
                            // fallback, the earlier in-memory list is filtered instead, and that
                            // list is empty if none was loaded.
                            return unfilteredMovies;
                        })
                        // apply attribute filter and title filter
                        .flatMapObservable(Observable::fromIterable)
                        .filter(filters::match)
                        .toSortedList((timeFilter == TimeRange.COMING_SOON) ? BY_STARTING_DATE : Movie.BY_ORDER_INDEX)
                        .compose(this.asyncSingle())
                        .doOnSuccess(m -> currentMovieRequest.set(null))
                        .doOnError(e -> currentMovieRequest.set(null));

        // handle loading UI events (if not forcing cache)
        Single<List<Movie>> source = (cacheControl == CacheControl.FORCE_CACHE)
                ? moviesSingle
                : moviesSingle.compose(this.handleLoadingSingle());

        // The network-error flag is true only after a fallback when the caller forced the network
        // or nothing is in memory. For example, a forced refresh while offline with a list already
        // loaded gives networkError true and listChanged false.
        return source
                .toMaybe()
                .compose(this.ifViewAttached())
                .map(m -> new MovieResult(m, (offlineFallback.get() && (forceNetwork || unfilteredMovies.isEmpty())), listChanged.get()));
    }

    /**
     * Tries every TimeRange in declaration order on the movies that match the attributes, and
     * stops at the first range where any movie passes all the filters. It only tells the view to
     * switch; it does not set timeFilter itself. It returns true only when a range was found for
     * an empty result.
     */
    private boolean switchTimeRangeIfEmpty(List<Movie> filtered) {
        if (filtered.isEmpty()) {
            // switch time filter to first non-empty
            List<Movie> unfilteredMatchingAttr = KinoUtil.filterMoviesByAttributes(unfilteredMovies, attrs);
            TimeRange foundNonEmpty = null;
            for (TimeRange t : TimeRange.values()) {
                MovieFilters.Builder filterBuilder = MovieFilters.newBuilder();
                filterBuilder.withPerformanceAttributes(attrs);
                filterBuilder.withGenreIn(genres);
                filterBuilder.withMovieTitleContaining(textFilter);
                filterBuilder.withPerformancesInTimeRange(t);
                final MovieFilters filters = filterBuilder.build();

                for (Movie m : unfilteredMatchingAttr) {
                    if (filters.match(m)) {
                        foundNonEmpty = t;
                        break;
                    }
                }
                if (foundNonEmpty != null) {
                    // break out of outer loop
                    break;
                }
            }
            boolean switchFilters = (foundNonEmpty != null);
            if (switchFilters) {
                getView().switchToTimeRange(foundNonEmpty);
            }
            return switchFilters;
        } else {
            return false;
        }
    }

    /**
     * Passes read-only views of the current lists; showToast is forwarded unchanged.
     */
    private void showOrHideFilters(boolean showToast) {
        if (attrs.isEmpty() && genres.isEmpty()) {
            getView().onNoFiltersApplied();
        } else {
            getView().onFiltersApplied(showToast, Collections.unmodifiableList(attrs), Collections.unmodifiableList(genres));
        }
    }
}
