/*
 * Butter Knife view binding for the landscape movie-list layout itself. The constructor looks up
 * six views in the screen's view and stores them in the layout's fields. Every lookup is required,
 * so a missing id or wrong view type fails the binding. unbind nulls those fields again and may
 * run only once.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.battlelancer.seriesguide.widgets.EmptyViewSwipeRefreshLayout;
import com.bravenix.ui.Rv;

import de.eifelkinopruem.android.R;

public class PhoneLandscapeLayout_ViewBinding implements Unbinder {
  private PhoneLandscapeLayout target;

  public PhoneLandscapeLayout_ViewBinding(PhoneLandscapeLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.rvMovies = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvMovies'", Rv.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_movies, "field 'wheelView'", WheelHorizontalView.class);
    // The empty view is looked up as a plain View, so any view type works for it.
    target.emptyView = Utils.findRequiredView(source, R.id.layout_empty_list, "field 'emptyView'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EmptyViewSwipeRefreshLayout.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhoneLandscapeLayout target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMovies = null;
    target.wheelView = null;
    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyList = null;
    target.progressBar = null;
  }
}
