/*
 * Wires the two date buttons of an ExtensiveStatsFragment to its onFromDateClicked and
 * onToDateClicked handlers, on top of the superclass binding of the same root view. The
 * constructor finds each button as a required view and keeps it in a field so that unbind can
 * remove its listener later. unbind clears this class's state before handing over to the
 * superclass, and throws if it is called a second time.
 */
package com.bravenix.pmkino3.views.stats.extensive;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.stats.StatisticsFragment_ViewBinding;

import de.eifelkinopruem.android.R;

public final class ExtensiveStatsFragment_ViewBinding extends StatisticsFragment_ViewBinding {
  private ExtensiveStatsFragment target;

  private View view7f0a00d5;

  private View view7f0a00d7;

  public ExtensiveStatsFragment_ViewBinding(final ExtensiveStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_stats_from, "method 'onFromDateClicked'");
    view7f0a00d5 = view;
    // A debouncing listener keeps a fast double tap from calling the handler twice and opening two
    // date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_stats_to, "method 'onToDateClicked'");
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;

    super.unbind();
  }
}
