/*
 * Push-composition contract. The presenter sets up, fetches movies to choose from, attaches or
 * detaches one, schedules a delayed test or requests a send, and has its own onDestroy. The view,
 * which also reports loading, gets the image and attached movie as Optionals and may be asked to
 * confirm a send. It also reports scheduling, sending, module and input outcomes.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.mvp.MvpView;

import java.util.List;

import org.threeten.bp.Duration;

public interface SendPushMvp {
	interface View extends MvpView, LoadingView {

		void updateImage(Optional<String> imageUrl);

		void moduleNotActivated();

		void updateAttachedMovie(Optional<String> movieTitle);

		void onTestNotificationScheduled(Duration delay);

		void onNotificationSent();

		void onErrorNotification();

		void onSendRequestNeedsConfirmation(CharSequence title, CharSequence message);

		void onErrorInputs();

		void onMoviesObtained(List<Movie> movies);
	}

	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

		void requestSetup();

		void requestMovies();

		void attachMovie(Movie movie);

		void detachMovie();

		void scheduleTestNotification(CharSequence title, CharSequence message, Duration delay);

		void requestSendNotification(CharSequence title, CharSequence message);

		void onDestroy();
	}
}
