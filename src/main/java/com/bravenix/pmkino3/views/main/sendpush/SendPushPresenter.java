/*
 * Drives a screen for composing push notifications. It checks that the cinema's push module is on,
 * then loads and caches an alphabetically sorted movie list, and lets the view attach or detach
 * one movie. From there it either schedules a local test notification or sends the message through
 * the API. The attached movie is shared state: both the locally built notification and the API
 * request read it at the moment each is created. Every Rx subscription goes into one
 * CompositeDisposable that is cleared on destroy.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.api.SendPushNotification;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.models.notify.Notification;
import com.bravenix.util.PMUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.threeten.bp.Duration;

import timber.log.Timber;

public class SendPushPresenter extends AppPresenter<SendPushMvp.View> implements SendPushMvp.Presenter {

    @Inject ApiManager api;
    @Inject Storage storage;
    @Inject PushManager pushManager;
    @Inject CinemaInfoProvider cinemaInfoProvider;

    /**
     * One-shot flag set by requestMovies and consumed with getAndSet(false) when the list is
     * delivered, so the prefetch in requestSetup never pushes the list to the view on its own.
     */
    private final AtomicBoolean requestedMoviesExplicitly = new AtomicBoolean(false);
    /**
     * Holds every subscription this presenter starts; clear() in onDestroy disposes all of them.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * An empty list means not loaded yet, so internalRequestMovies fetches again while it stays
     * empty, including after the API returned no movies.
     */
    private List<Movie> movies = Collections.emptyList();
    private Optional<Movie> attachedMovie = Optional.empty();

    @Override
    protected void onCreateComponent(@NonNull AppComponent daggerComponent) {
        super.onCreateComponent(daggerComponent);
        // Fills the @Inject fields; this must happen before any request method touches api,
        // storage, pushManager or cinemaInfoProvider.
        daggerComponent.inject(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    @Override public void requestSetup() {
        // Without the push module, the view is told so and no movies are loaded.
        if (cinemaInfoProvider.getCinema().get().getModules().push) {
            internalRequestMovies();
            // map yields an Optional holding the poster Optional, and orElse flattens it, so no
            // attached movie and a movie without a poster both give an empty Optional.
            final Optional<String> posterUrl = attachedMovie.map(Movie::getPosterUrl).orElse(Optional.empty());
            getView().updateImage(posterUrl);
        } else {
            getView().moduleNotActivated();
        }
    }

    @Override public void requestMovies() {
        requestedMoviesExplicitly.set(true);
        internalRequestMovies();
    }

    @Override public void attachMovie(@NonNull Movie movie) {
        attachedMovie = Optional.of(movie);
        getView().updateAttachedMovie(Optional.of(movie.getTitle()));
        getView().updateImage(movie.getPosterUrl());
    }

    @Override public void detachMovie() {
        attachedMovie = Optional.empty();
        getView().updateAttachedMovie(Optional.empty());
        getView().updateImage(Optional.empty());
    }

    @Override
    public void scheduleTestNotification(CharSequence title, CharSequence message, @NonNull Duration delay) {
        if (!verifyInputs(title, message)) return;

        // Built before the delay, so the notification carries the movie attached now, even if it
        // is detached before the notification fires.
        final Notification notification = internalCreateNotification(title, message, pushManager.getCinema());

        subscriptions.add(
            Single.just(true)
                    .delay(delay.toMillis(), TimeUnit.MILLISECONDS, delayScheduler())
                    .compose(asyncSingle())
                    .subscribe(aBoolean -> pushManager.fire(notification), Timber::e));

        // Reported right after scheduling, not when the notification actually fires.
        getView().onTestNotificationScheduled(delay);
    }

    @Override
    public void requestSendNotification(CharSequence title, CharSequence message) {
        if (!verifyInputs(title, message)) return;

        if (storage.isPushNotificationConsentGiven()) {

            subscriptions.add(
                api.sendPushNotification(new SendPushNotification(title, message, attachedMovie.mapToLong(Movie::getId)))
                        .flatMap(success -> (success) ? Single.just(true)
                            : Single.error(new RuntimeException()))
                        .compose(asyncSingle())
                        .toMaybe()
                        .compose(ifViewAttached())
                        .subscribe(
                                success -> getView().onNotificationSent(),
                                error -> getView().onErrorNotification() )
            );

        } else {
            // Without stored consent nothing is sent; the view gets the texts back so it can ask
            // for confirmation and call again.
            getView().onSendRequestNeedsConfirmation(title, message);
        }
    }

    private Notification internalCreateNotification(CharSequence title,
                                                    CharSequence message,
                                                    @NonNull Cinema cinema) {
        @SuppressWarnings("deprecation")
            final Notification.Builder builder = Notification.newBuilder();
        builder.title(title);
        builder.message(message);
        builder.category(Notification.Category.DEFAULT);

        if (attachedMovie.isPresent()) {
            final Movie movie = attachedMovie.get();
            builder.movieId(movie.getId());
            // A missing poster or ambient URL is passed to the builder as null.
            builder.iconUrl(movie.getPosterUrl().orElse(null));
            builder.ambientUrl(movie.getAmbientUrl().orElse(null));
        }

        return builder.build();
    }

    private boolean verifyInputs(CharSequence title, CharSequence message) {
        if (PMUtil.isNullOrEmpty(title, message)) {
            getView().onErrorInputs();
            return false;
        }
        return true;
    }

    private void internalRequestMovies() {
        if (movies.isEmpty()) {
            subscriptions.add(
                api.getMovies(CacheControl.DEFAULT)
                        .flatMapObservable(Observable::fromIterable)
                        .toSortedList(Movie.ALPHABETICALLY)
                        .compose(asyncSingle())
                        .toMaybe()
                        .compose(ifViewAttached())
                        .subscribe(movies -> {
                            this.movies = movies;
                            // The list is pushed to the view only if requestMovies was called;
                            // clearing the flag limits delivery to once per request.
                            if (requestedMoviesExplicitly.getAndSet(false))
                                getView().onMoviesObtained(movies);
                        }, Timber::e)
            );
        } else {
            // The cached list is used without a network call, under the same one-shot delivery
            // rule.
            if (requestedMoviesExplicitly.getAndSet(false))
                getView().onMoviesObtained(movies);
        }
    }
}
