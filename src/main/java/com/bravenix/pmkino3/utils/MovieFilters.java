/*
 * Decides whether a movie passes a set of filters made through the nested Builder. All movie-level
 * filters, title text and genre, must match. After that, at least one of the movie's performances
 * must match at least one time-range filter and at least one attribute filter. An empty time or
 * attribute list matches any performance. Builder methods append filters and return the builder
 * for chaining. build hands over the builder's own lists by reference.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.filter.AttributeFilter;
import com.bravenix.pmkino3.models.filter.Filter;
import com.bravenix.pmkino3.models.filter.MovieGenreFilter;
import com.bravenix.pmkino3.models.filter.MovieTextFilter;
import com.bravenix.pmkino3.models.filter.TimeRangeFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MovieFilters
{
    private final List<Filter<Movie>>       movieFilters;
    private final List<TimeRangeFilter>     timeFilters;
    private final List<AttributeFilter>     attrFilters;

    MovieFilters(@NonNull List<Filter<Movie>> movieFilters, @NonNull List<TimeRangeFilter> timeFilters, @NonNull List<AttributeFilter> attrFilters)
    {
        this.movieFilters = movieFilters;
        this.timeFilters  = timeFilters;
        this.attrFilters  = attrFilters;
    }

    @Override
    public String toString()
    {
        return "MovieFilters {" +
                "movie=" + movieFilters + ", " +
                "time=" + timeFilters + ", " +
                "attr=" + attrFilters +
            "}";
    }

    /**
     * Example with two time filters and no attribute filters: a movie whose second performance
     * falls in either range passes through that performance. A movie with no performances always
     * fails, even when every list is empty.
     */
    public boolean match(@NonNull Movie movie)
    {
        // Movie filters are ANDed, so the first failing one rejects the movie before any
        // performance is looked at.
        for (Filter<Movie> movieFilter : movieFilters)
            if (!movieFilter.matches(movie))
                return false;

        for (Performance p : movie.getPerformances()) {
            // Within a list the filters are ORed. An empty list counts as matched; otherwise the
            // loop stops at the first filter that matches.
            boolean matchedTimeFilter = timeFilters.isEmpty();
            if (!matchedTimeFilter)
                for (TimeRangeFilter filter : timeFilters)
                    if ((matchedTimeFilter = filter.matches(p)))
                        break;

            // Both lists must match the same performance. A performance that fails the time check
            // is skipped before its attributes are tested.
            if (!matchedTimeFilter)
                continue;

            boolean matchedAttrFilter = attrFilters.isEmpty();
            if (!matchedAttrFilter)
                for (AttributeFilter filter : attrFilters)
                    if ((matchedAttrFilter = filter.matches(p)))
                        break;

            if (matchedAttrFilter)
                return true;
        }

        // Reached when no performance passed both lists, which includes a movie with an empty
        // performance list.
        return false;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    /**
     * Each call adds a new filter. Two title queries must both match, since movie filters are
     * ANDed, while two time ranges act as alternatives.
     */
    public static final class Builder {
        private final List<Filter<Movie>>       movieFilters = new ArrayList<>(3);
        private final List<TimeRangeFilter>     timeFilters  = new ArrayList<>(3);
        private final List<AttributeFilter>     attrFilters  = new ArrayList<>(3);

        Builder() { }

        @NonNull
        public Builder withPerformancesInTimeRange(@NonNull TimeRange range)
        {
            timeFilters.add(new TimeRangeFilter(range));
            return this;
        }

        @NonNull
        public Builder withPerformanceAttributes(@NonNull Collection<PerformanceAttr> attributes)
        {
            attrFilters.add(new AttributeFilter(attributes));
            return this;
        }

        @NonNull
        public Builder withMovieTitleContaining(@NonNull String query)
        {
            movieFilters.add(new MovieTextFilter(query, Movie::getTitle));
            return this;
        }

        @NonNull
        public Builder withGenreIn(@NonNull Collection<Genre> genres)
        {
            movieFilters.add(new MovieGenreFilter(genres));
            return this;
        }

        @NonNull
        public MovieFilters build()
        {
            // The lists are shared rather than copied, so adding filters after build also changes
            // the built instance.
            return new MovieFilters(movieFilters, timeFilters, attrFilters);
        }
    }
}
