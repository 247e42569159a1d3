/*
 * Finds the six views the movie filter dialog needs in the inflated view and assigns them to its
 * fields: two section layouts, two count labels and two chip clouds. unbind() drops the target
 * first and then nulls each field, so a second call finds no target and throws
 * IllegalStateException. The filter dialog unbinds when dismissed, and after that it must not
 * touch these views.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

import eu.fiskur.chipcloud.ChipCloud;

public final class ComposeMovieFilters_ViewBinding implements Unbinder {
  private ComposeMovieFilters target;

  public ComposeMovieFilters_ViewBinding(ComposeMovieFilters target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the quoted field name only labels the
    // failure message.
    target.layoutGenres = Utils.findRequiredViewAsType(source, R.id.layout_genres, "field 'layoutGenres'", LinearLayout.class);
    target.tvGenres = Utils.findRequiredViewAsType(source, R.id.tv_filter_genres, "field 'tvGenres'", TextView.class);
    target.tvAttrs = Utils.findRequiredViewAsType(source, R.id.tv_filter_attrs, "field 'tvAttrs'", TextView.class);
    target.layoutAttrs = Utils.findRequiredViewAsType(source, R.id.layout_attrs, "field 'layoutAttrs'", LinearLayout.class);
    target.tagViewGenres = Utils.findRequiredViewAsType(source, R.id.tag_view_genres, "field 'tagViewGenres'", ChipCloud.class);
    target.tagViewAttrs = Utils.findRequiredViewAsType(source, R.id.tag_view_attrs, "field 'tagViewAttrs'", ChipCloud.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeMovieFilters target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGenres = null;
    target.tvGenres = null;
    target.tvAttrs = null;
    target.layoutAttrs = null;
    target.tagViewGenres = null;
    target.tagViewAttrs = null;
  }
}
