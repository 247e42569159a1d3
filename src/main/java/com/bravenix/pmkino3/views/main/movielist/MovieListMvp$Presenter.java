package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.mvp.Presenter;

import java.util.Collection;

public interface MovieListMvp$Presenter extends Presenter<MovieListMvp$View> {

    void requestSetup(long highlightId, boolean switchedCinemas);

    void requestEditFilters();

    void setTextFilter(CharSequence text);

    void setAttributeFilters(PerformanceAttr[] attributes);

    void applyFilters(Collection<PerformanceAttr> attributes, Collection<Genre> genres);

    void clearAllFilters();

    void applyTimeRange(TimeRange timeRange);

    void requestMovies(boolean switchedCinemas);

}
