/*
 * Base binding of the statistics pages: it binds no views and only tracks whether it was unbound,
 * so subclasses call super.unbind() last, and a second call throws.
 */
package com.bravenix.pmkino3.views.stats;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
