/*
 * Stand-in for SeriesGuide's EmptyViewSwipeRefreshLayout (a widget of the SeriesGuide app, not a served library): a
 * SwipeRefreshLayout whose content holds several views (e.g. a list and its empty view). Pull-to-refresh starts only
 * when none of the visible swipeable children can scroll further up.
 */
package com.battlelancer.seriesguide.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EmptyViewSwipeRefreshLayout extends SwipeRefreshLayout {

    private int[] swipeableChildIds = new int[0];

    public EmptyViewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public EmptyViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ids of the descendants whose scroll position decides whether a pull refreshes. */
    public void setSwipeableChildren(int... ids) {
        swipeableChildIds = ids.clone();
    }

    @Override
    public boolean canChildScrollUp() {
        if (swipeableChildIds.length == 0) {
            return super.canChildScrollUp();
        }
        for (int id : swipeableChildIds) {
            View child = findViewById(id);
            if (child != null && child.isShown() && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
