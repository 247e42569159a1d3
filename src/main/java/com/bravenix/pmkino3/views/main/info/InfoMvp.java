/*
 * Contract for a movie information screen. The presenter gets the movie, time range and date
 * through setArguments, then handles update, trailer, share and reservation requests. The view
 * gets a header, performance dates and general details. It also gets paired show and hide calls
 * for each optional section: poster, trailer, ambient image, original-version title, production,
 * actors, votes and share targets. A reservation starts on the view either with seat selection or
 * with assigned seats.
 */
package com.bravenix.pmkino3.views.main.info;

import android.content.Context;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.TimeRange;
import org.threeten.bp.LocalDate;
import android.content.Intent;
import com.annimon.stream.Optional;
import com.bravenix.pmkino3.interfaces.sharing.ShareTarget;
import com.bravenix.pmkino3.models.Actor;
import com.bravenix.pmkino3.models.FskRating;
import com.bravenix.pmkino3.models.RatingSummary;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.models.sharing.ShareContent;
import java.util.List;

public interface InfoMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void setArguments(Movie movie, TimeRange timeRange, LocalDate date);

	    void requestUpdate();

	    void requestTrailerPlayback();

	    /**
	     * The view receives the resulting intent through onShareIntentProvided.
	     */
	    void requestShareIntent(Context context);

	    void requestStartReservation(Movie movie, Performance performance);
	}

	interface View extends MvpView {

	    /**
	     * updateHeader and updatePerformanceDates both take the TimeRange, and the date list comes
	     * with the currently selected date.
	     */
	    void updateHeader(TimeRange timeRange);
	    void updatePerformanceDates(List<LocalDate> performanceDates, LocalDate selectedDate, TimeRange timeRange);

	    void showGeneralInfo(String title, String description, int duration, FskRating fskRating);

	    void showPoster(String posterUrl);
	    void hidePoster(String movieTitle);

	    void showTrailer(Optional<String> posterUrl);
	    void hideTrailer();

	    void showAmbientImage(String ambientUrl, boolean blur);
	    void hideAmbientImage();

	    void showOVTitle(String ovTitle);
	    void hideOVTitle();

	    void showProductionInfo(String production);
	    void hideProductionInfo();

	    void showActors(List<Actor> actorNames);
	    void hideActors();

	    void showVotes(List<RatingSummary> ratings);
	    void hideVotes();

	    void showShareTargets(List<ShareTarget> targets, ShareContent details);
	    void hideShareTargets();

	    void onShareIntentProvided(Intent intent);

	    void startTrailer(String title, String trailerUrl);

	    void onStartReservationWithSeatSelection(Movie movie, Performance performance);

	    void onStartReservationWithAssignedSeats(Movie movie, Performance performance);

	    void onErrorNetworkRequiredToProceed();
	}
}
