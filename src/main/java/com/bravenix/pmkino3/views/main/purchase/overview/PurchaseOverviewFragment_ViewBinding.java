/*
 * Looks up the fragment's title text view, progress bar and content layout in the inflated view by
 * id and assigns them to the fragment's fields. A missing view or wrong type fails at bind time.
 * unbind clears the same fields, and this binding may be unbound only once.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

public class PurchaseOverviewFragment_ViewBinding implements Unbinder {
  private PurchaseOverviewFragment target;

  public PurchaseOverviewFragment_ViewBinding(PurchaseOverviewFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wheel, "field 'tvTitle'", PMTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PurchaseOverviewFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.progressBar = null;
    target.contentLayout = null;
  }
}
