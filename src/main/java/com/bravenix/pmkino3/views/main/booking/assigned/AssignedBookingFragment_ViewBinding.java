/*
 * Connects AssignedBookingFragment's view fields to the views of its layout and routes clicks on
 * the proceed view to onProceedClicked. The constructor looks up each view by id and throws when
 * one is missing or has the wrong type. unbind clears the fields and the click listener and may be
 * called only once.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class AssignedBookingFragment_ViewBinding implements Unbinder {
  private AssignedBookingFragment target;

  private View proceedView;

  public AssignedBookingFragment_ViewBinding(final AssignedBookingFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvTickets = Utils.findRequiredViewAsType(source, R.id.rv_assigned_tickets, "field 'rvTickets'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_wheel, "field 'tvProceed' and method 'onProceedClicked'");
    target.tvProceed = Utils.castView(view, R.id.tv_wheel, "field 'tvProceed'", TextView.class);
    // The view is kept here so unbind can remove its listener after tvProceed has been nulled.
    proceedView = view;
    // The listener is debounced, so quick repeated taps don't each call onProceedClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AssignedBookingFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rvTickets = null;
    target.tvProceed = null;

    proceedView.setOnClickListener(null);
    proceedView = null;
  }
}
