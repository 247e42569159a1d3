/*
 * Contract for a filterable movie list. The presenter takes a movie id to highlight, whether the
 * cinema was switched, text, attribute and genre filters, and a time range. The view is told which
 * filters apply or that none do, and gets filtered or unfiltered movies, errors, the filter
 * editor's initial state and the movie to select.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import java.util.Collection;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.mvp.MvpView;
import java.util.List;

public interface MovieListMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void requestSetup(long highlightId, boolean switchedCinemas);

	    void requestEditFilters();

	    void setTextFilter(CharSequence text);

	    void setAttributeFilters(PerformanceAttr[] attributes);

	    /**
	     * Takes attributes and genres together as collections, unlike setAttributeFilters, which
	     * takes attributes alone as an array.
	     */
	    void applyFilters(Collection<PerformanceAttr> attributes, Collection<Genre> genres);

	    void clearAllFilters();

	    void applyTimeRange(TimeRange timeRange);

	    void requestMovies(boolean switchedCinemas);

	}

	interface View extends MvpView {


	    void onTextFilterApplied(String text);

	    void onFiltersApplied(boolean textFilter, List<PerformanceAttr> attrs, List<Genre> genres);

	    void onNoFiltersApplied();

	    void onUnfilteredMoviesObtained(List<Movie> movies);

	    void onFilteredMoviesObtained(List<Movie> movies);

	    void switchToTimeRange(TimeRange timeRange);

	    void onMoviesError(Throwable error);

	    void showMovieFilters();

	    void hideMovieFilters();

	    void onNetworkConnectionRequired();

	    void showEditFiltersWithInitialState(FilterState initialState);

	    void selectMovie(Movie movie);

	    void onCinemaSwitched();

	}
}
