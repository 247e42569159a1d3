/*
 * Builds the app's sharing features on RxJava. listShareTargets discovers share targets through
 * AndroidServiceLoader, keeps those available for the app, initializes them and caches the list on
 * the instance. getShareMovieIntent fills a MovieShare with a local image Uri and a store link,
 * then turns it into an Intent. Subclasses decide through getMovieImageUri how a loaded poster
 * Bitmap becomes a Uri.
 */
package com.bravenix.pmkino3.controllers.sharing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.interfaces.sharing.ShareTarget;
import com.bravenix.pmkino3.models.MovieShare;
import com.bravenix.pmkino3.utils.Image;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

abstract class AndroidShareManager implements ShareManager {

    /**
     * Null until one subscription to listShareTargets has emitted every target; afterwards it
     * holds the initialized, available targets.
     */
    private List<ShareTarget> shareTargets;

    protected final Pmkino3App app;
    protected final CinemaInfoProvider cip;

    AndroidShareManager(Pmkino3App app, CinemaInfoProvider cip) {
        this.app = app;
        this.cip = cip;
    }

    @Override
    public Observable<ShareTarget> listShareTargets() {
        // The check runs when the method is called, not at subscription, so an Observable obtained
        // before the cache was filled still loads again.
        if (shareTargets != null) {
            return Observable.fromIterable(shareTargets);
        }

        // Nothing loads until subscription, and each subscription to this Observable loads and
        // initializes the targets anew.
        return Observable.create(emitter -> {
            List<ShareTarget> shareTargets = Stream.of(AndroidServiceLoader.load(ShareTarget.class, app).iterator())
                    .filter(shareTarget -> shareTarget.isAvailable(app))
                    .collect(Collectors.toList());

            for (ShareTarget shareTarget : shareTargets) {
                shareTarget.initialize(app);
                emitter.onNext(shareTarget);
            }
            emitter.onComplete();
            // Set only after onComplete, so a subscription that fails midway leaves the cache null
            // and the next call loads and initializes again.
            this.shareTargets = shareTargets;
        });
    }

    @Override
    public Single<Intent> getShareMovieIntent(MovieShare movie) {
        return Single.create(emitter -> {
            Optional<Uri> imageUri;
            if (movie.getImageUrl().isPresent()) {
                // Runs at subscription time; an exception while loading the bitmap reaches the
                // Single as onError.
                imageUri = getMovieImageUri(Image.load(movie.getImageUrl().get()).intoBitmap());
            } else {
                imageUri = Optional.empty();
            }
            movie.setImageUri(imageUri);

            cip.getCinema().ifPresent(cinema -> {
                // TextUtils.isEmpty covers both null and "", which leave the link untouched;
                // otherwise "apps" is appended with no separator, so a URL ending in "/" yields
                // one ending in "/apps".
                if (!TextUtils.isEmpty(cinema.getOnlineBookingUrl())) {
                    movie.setLinkStore(cinema.getOnlineBookingUrl() + "apps");
                }
            });
            emitter.onSuccess(movie.toIntent(app.getApplicationContext()));
        });
    }

    /**
     * Turns the poster Bitmap into a shareable Uri; an empty result means the share carries no
     * image.
     */
    protected abstract Optional<Uri> getMovieImageUri(Bitmap bitmap);
}
