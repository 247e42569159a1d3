/*
 * Chooses the layout implementation for the movie list and defines the contract those
 * implementations meet. create reads the device kind and, for phones, the orientation, then
 * returns a tablet, phone-portrait or phone-landscape implementation. Impl declares binding, time
 * range, loading, movie list and network callbacks; the filter callbacks do nothing by default, so
 * only implementations that show filters override them.
 */
package com.bravenix.pmkino3.views.main.movielist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravenix.pmkino3.functions.Func0;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.views.main.movielist.impl.PhoneLandscapeLayout;
import com.bravenix.pmkino3.views.main.movielist.impl.PhonePortraitLayout;
import com.bravenix.pmkino3.views.main.movielist.impl.TabletLayout;
import com.bravenix.ui.model.RvBaseHolder;

import java.util.List;

/**
 * In-Between class resolving layout
 */
public final class MovieListLayout {

    static MovieListLayout.Impl create(MovieListScreen screen) {
        switch (screen.getDeviceKind()) {
            // Tablets use one layout whatever the orientation.
            case TABLET:
                return new TabletLayout(screen);

            case PHONE:
                switch (screen.getDeviceOrientation()) {
                    case PORTRAIT:
                        return new PhonePortraitLayout(screen);

                    case LANDSCAPE:
                        return new PhoneLandscapeLayout(screen);

                }
                // An orientation matching no case leaves the switch and reaches the exception
                // below.
                break;
        }

        throw new RuntimeException("invalid configuration for MovieList screen! kind=" + screen.getDeviceKind() +
                ", orientation=" + screen.getDeviceOrientation());
    }


    public static abstract class Impl {


        protected final MovieListScreen screen;

        protected Impl(MovieListScreen screen) {
            this.screen = screen;
        }

        /**
         * The time range comes as a supplier, so a holder can read the current range whenever it
         * needs it.
         */
        public abstract RvBaseHolder<Movie> createViewHolder(LayoutInflater inflater, ViewGroup parent, Func0<TimeRange> timeRangeProvider);

        public abstract void bind(View view);

        public abstract void unbind();

        public abstract void setCurrentTimeRange(TimeRange timeRange);

        public abstract TimeRange getCurrentTimeRange();

        /**
         * No-op by default; the fragment calls it from showMovieFilters and hideMovieFilters.
         */
        public void setMovieFiltersShown(boolean shown) {
        }

        public abstract void showLoading();

        public abstract void hideLoading();

        public void onTextFilterApplied(CharSequence text) {

        }

        public void onFiltersApplied(boolean textFilter, List<PerformanceAttr> attrs, List<Genre> genres) {

        }

        public void onNoFiltersApplied() {

        }

        public abstract void onUnfilteredMoviesObtained(List<Movie> movies);

        public abstract void onNetworkConnectionAvailable();

        public abstract void onNetworkConnectionMissing();

    }

}
