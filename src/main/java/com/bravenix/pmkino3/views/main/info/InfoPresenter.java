/*
 * Drives the movie info screen. setArguments must supply the movie, time range and optional date
 * before requestUpdate, which pushes each section to the view. That means the header, the
 * performance dates with one date chosen, and the general info, followed by each optional part,
 * shown when present and hidden when absent. requestUpdate also starts an async load of share
 * targets. The other requests build a share intent, start the trailer, or send a reservation down
 * one of two paths depending on connectivity and performance type. Pending async work is held in
 * disposables that onDestroy cancels.
 */
package com.bravenix.pmkino3.views.main.info;

import android.content.Context;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.sharing.ShareManager;
import com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider;
import com.bravenix.pmkino3.models.Actor;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.MovieShare;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.RatingSummary;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.models.sharing.ShareContent;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.Time;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

import timber.log.Timber;

public final class InfoPresenter extends AppPresenter<InfoMvp.View> implements InfoMvp.Presenter {
    /**
     * Holds the share intent requests; clear in onDestroy disposes them but leaves the container
     * usable.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private Movie movie;
    private TimeRange timeRange;
    /**
     * An empty value tells requestUpdate to choose a date on its own.
     */
    private Optional<LocalDate> selectedDate = Optional.empty();

    @Inject NetworkManager networkManager;
    @Inject TrailerPlayerProvider trailerPlayerProvider;
    @Inject ShareManager shareManager;

    /**
     * Starts as an empty disposable, so onDestroy can dispose it even if requestUpdate never ran.
     * Each requestUpdate replaces it with the latest share target load.
     */
    private Disposable shareSubscription = Disposables.empty();

    @Override
    protected void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        // The @Inject fields are filled only here, so they are null until the component is
        // created.
        appComponent.inject(this);
    }

    @Override
    public void setArguments(Movie movie, TimeRange timeRange, LocalDate date) {
        this.movie = movie;
        this.timeRange = timeRange;
        // A null date becomes empty rather than being stored as null.
        this.selectedDate = Optional.ofNullable(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareSubscription.dispose();
        subscriptions.clear();
    }

    @Override
    public void requestUpdate() {
        InfoMvp.View view = getView();
        view.updateHeader(timeRange);

        List<LocalDate> performanceDates = movie.getPerformanceDates();

        // Today shifted by the range's offset in days; for example, an offset of 1 gives tomorrow.
        final LocalDate currentDate = Time.localDateNow().plusDays(timeRange.getOffset());

        // Chosen in this order: the date from setArguments, then the first performance date equal
        // to currentDate, then the first performance date, then today. With dates [Mon, Tue] and
        // currentDate Tue, Tue is picked; if currentDate is Wed, Mon is picked. An empty list
        // gives the unshifted today. The stream runs even when a date was given, because orElse's
        // argument is evaluated first.
        LocalDate dateToSelect = selectedDate.orElse(
                Stream.of(performanceDates)
                        .filter(localDate -> currentDate.equals(localDate))
                        .findFirst()
                        .orElse(performanceDates.isEmpty() ? Time.localDateNow() : performanceDates.get(0))
        );

        view.updatePerformanceDates(performanceDates, dateToSelect, timeRange);
        view.showGeneralInfo(movie.getTitle(), movie.getDescription(), movie.getLength(), movie.getFskRating());

        Optional<String> ovTitle = movie.getOVTitle();
        if (ovTitle.isPresent()) {
            view.showOVTitle(ovTitle.get());
        } else {
            view.hideOVTitle();
        }

        Optional<String> production = KinoUtil.createMovieProductionString(movie);
        if (production.isPresent()) {
            view.showProductionInfo(production.get());
        } else {
            view.hideProductionInfo();
        }

        Optional<String> posterUrl = movie.getPosterUrl();
        if (posterUrl.isPresent()) {
            view.showPoster(posterUrl.get());
        } else {
            view.hidePoster(movie.getTitle());
        }

        Optional<String> trailerUrl = movie.getTrailerUrl();
        Optional<String> pictureUrl = movie.getPictureUrl();
        // The trailer is shown only when its URL exists and the provider finds a player for it.
        // The picture URL is passed as an Optional that may be empty.
        if (trailerUrl.isPresent() && trailerPlayerProvider.find(trailerUrl.get()).isPresent()) {
            view.showTrailer(pictureUrl);
        } else {
            view.hideTrailer();
        }

        // The ambient image falls back from ambient to picture to poster URL. The flag is true
        // only in the poster case.
        Optional<String> ambientUrl = movie.getAmbientUrl();
        if (ambientUrl.isPresent()) {
            view.showAmbientImage(ambientUrl.get(), false);
        } else if (pictureUrl.isPresent()) {
            view.showAmbientImage(pictureUrl.get(), false);
        } else if (posterUrl.isPresent()) {
            view.showAmbientImage(posterUrl.get(), true);
        } else {
            view.hideAmbientImage();
        }

        Optional<List<Actor>> actors = movie.getActors();
        if (actors.isPresent()) {
            view.showActors(actors.get());
        } else {
            view.hideActors();
        }

        final List<RatingSummary> ratingSummaries = movie.getRatingSummaries();
        if (!ratingSummaries.isEmpty()) {
            view.showVotes(ratingSummaries);
        } else {
            view.hideVotes();
        }

        // Targets pass through the base presenter's async and view-attached transformers and are
        // gathered into one list. The list is delivered once, when the source completes, and
        // errors are only logged.
        shareSubscription = shareManager.listShareTargets()
                .compose(asyncObservable())
                .compose(ifViewAttachedObservable())
                .toList()
                .subscribe(
                        targets -> {
                            if (targets.isEmpty()) {
                                getView().hideShareTargets();
                            } else {
                                // A missing trailer or poster URL is put into the content as null.
                                ShareContent content = new ShareContent.Builder()
                                        .caption(movie.getTitle())
                                        .targetUrl(movie.getTrailerUrl().orElse(null))
                                        .imageUrl(movie.getPosterUrl().orElse(null))
                                        .build();
                                getView().showShareTargets(targets, content);
                            }
                        },
                        Timber::e
                );
    }

    @Override
    public void requestShareIntent(Context context) {
        // The image is the poster URL, or the ambient URL when there is no poster.
        MovieShare movieShare = new MovieShare(movie.getTitle(), movie.getPosterUrl().or(() -> movie.getAmbientUrl()));

        // Converted to a Maybe before the view-attached transformer, which takes Maybe; the
        // subscription joins the set cleared in onDestroy.
        subscriptions.add(shareManager.getShareMovieIntent(movieShare)
                .compose(asyncSingle())
                .compose(handleLoadingSingle())
                .toMaybe()
                .compose(ifViewAttached())
                .subscribe(intent -> getView().onShareIntentProvided(intent), Timber::e));
    }

    @Override
    public void requestTrailerPlayback() {
        Optional<String> url = movie.getTrailerUrl();
        // Does nothing when the movie has no trailer URL.
        if (url.isPresent()) {
            getView().startTrailer(movie.getTitle(), url.get());
        }
    }

    @Override
    public void requestStartReservation(Movie movie, Performance performance) {
        // The movie parameter hides the field, so the reservation uses the movie passed in. Any
        // performance type other than CHOOSE or ASSIGNED does nothing.
        if (networkManager.isConnected()) {
            switch (performance.getType()) {
                case CHOOSE:
                    getView().onStartReservationWithSeatSelection(movie, performance);
                    break;

                case ASSIGNED:
                    getView().onStartReservationWithAssignedSeats(movie, performance);
                    break;
            }
        } else {
            getView().onErrorNetworkRequiredToProceed();
        }
    }
}
