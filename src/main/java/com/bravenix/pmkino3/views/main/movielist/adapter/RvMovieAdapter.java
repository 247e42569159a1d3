/*
 * Adapter for the movie list that hands view-holder creation to a layout implementation and keeps
 * the time range those holders display. The diff comparator matches movies only by object identity
 * and never reports equal content. setTimeRange only replaces the stored range; the holders see it
 * when they next call the supplier passed to them at creation.
 */
package com.bravenix.pmkino3.views.main.movielist.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.views.main.movielist.MovieListLayout;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;
import com.bravenix.ui.util.Diff;

public class RvMovieAdapter extends RvBaseAdapter<Movie> {
    private TimeRange currentTimeRange;
    private final MovieListLayout.Impl layout;

    public RvMovieAdapter(TimeRange initialRange, MovieListLayout.Impl layout) {
        currentTimeRange = initialRange;
        this.layout = layout;
        setDiffComparator(new Diff.Comparator<Movie>() {
            @Override
            public boolean sameItem(Movie oldItem, Movie newItem) {
                // Identity check: two equal but separate Movie instances count as different items.
                return oldItem == newItem;
            }

            @Override
            public boolean sameContent(Movie oldItem, Movie newItem) {
                // Content is never reported as unchanged, so a movie kept across an update is
                // treated as modified, and the null payload below means no partial update is
                // offered.
                return false;
            }

            @Override
            public Object changePayload(Movie oldItem, Movie newItem) {
                return null;
            }
        });
    }

    /**
     * No notification is sent here, so already bound rows keep showing the old range until they
     * are bound again and read the supplier.
     */
    public void setTimeRange(TimeRange timeRange) {
        if (timeRange != currentTimeRange) {
            currentTimeRange = timeRange;
        }
    }

    @Override
    protected RvBaseHolder<Movie> createViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType) {

        // holders read the time range lazily, so later changes are picked up
        return layout.createViewHolder(inflater, parent, () -> currentTimeRange);
    }

}
