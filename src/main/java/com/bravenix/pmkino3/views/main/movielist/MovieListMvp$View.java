package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.mvp.MvpView;

import java.util.List;

public interface MovieListMvp$View extends MvpView {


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
