/*
 * Lays the movie list out as a vertical grid on tablets: three columns in portrait and four
 * otherwise. Binding, search and filter handling come unchanged from the portrait phone layout.
 * Each cell is sized so its poster fills one column. Holders are set up with initForTablets
 * instead of initForPhonePortrait, so they get no rule provider and their attribute icons are
 * never filled in.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenix.pmkino3.functions.Func0;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.main.movielist.MovieListScreen;
import com.bravenix.ui.model.RvBaseHolder;
import com.bravenix.util.PMUtil;

/**
 * A movie list layout that is used on tablet displays
 */
public class TabletLayout extends PhonePortraitLayout {

    private final int numColumns;

    public TabletLayout(MovieListScreen screen) {
        super(screen);
        // Decided once at construction; any orientation other than PORTRAIT gets four columns.
        numColumns = screen.getDeviceOrientation() == MovieListScreen.Orientation.PORTRAIT ? 3 : 4;
    }

    @Override
    protected RecyclerView.LayoutManager createRvLayoutManager(Context context) {
        return new GridLayoutManager(context, numColumns,GridLayoutManager.VERTICAL,false);
    }


    @Override
    public RvBaseHolder<Movie> createViewHolder(LayoutInflater inflater, ViewGroup parent, Func0<TimeRange> timeRangeProvider) {
        TabletVH vh = new TabletVH(inflater, parent, timeRangeProvider, numColumns);
        vh.initForTablets();
        return vh;
    }

    static class TabletVH extends PhonePortraitVH {

        private final int cols;

        protected TabletVH(LayoutInflater inflater, ViewGroup parent, Func0<TimeRange> timeRangeProvider, int cols) {
            super(inflater, parent, timeRangeProvider);
            this.cols = cols;
        }

        void initForTablets() {
            // posters fill one column and are 1.4125 times as tall as wide:
            int w = PMUtil.getScreenWidth(this.getContext()) / (cols);
            // Example: 1200 px across three columns gives w = 400 and h = (int) 565.0 = 565.
            int h = (int)(w*1.41250d);
            ivPoster.getLayoutParams().width = w;
            itemView.getLayoutParams().height = h;
            // Asks for a new layout pass, because the sizes changed after the view was created.
            itemView.requestLayout();
        }

        @Override
        protected void onBindItem(Movie item) {
            super.onBindItem(item);
            // Runs after the phone holder hid a missing teaser with GONE. Here it becomes
            // INVISIBLE, so the teaser still takes up its space in the cell.
            Views.setVisibleOrInvisibleIf(tvTeaser, item.getTeaser().isPresent());
        }
    }
}
