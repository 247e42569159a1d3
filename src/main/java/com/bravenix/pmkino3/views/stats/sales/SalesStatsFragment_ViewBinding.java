/*
 * Binds the views of a SalesStatsFragment's layout to its fields and its two date buttons to its
 * click handlers, on top of what the superclass binding does. The constructor finds each required
 * view by id and checks its type, so a layout that lacks an id or holds the wrong widget fails at
 * bind time. unbind undoes this: it nulls every field, removes the two click listeners and then
 * lets the superclass undo its part. A second call throws because target is already null.
 */
package com.bravenix.pmkino3.views.stats.sales;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.stats.StatisticsFragment_ViewBinding;

import de.eifelkinopruem.android.R;

public class SalesStatsFragment_ViewBinding extends StatisticsFragment_ViewBinding {
  private SalesStatsFragment target;

  private View view7f0a00d5;

  private View view7f0a00d7;

  public SalesStatsFragment_ViewBinding(final SalesStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description strings are used only in the error message when a lookup fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", TextView.class);
    // The from button is both a field and a click target, so it is found once as a plain View and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.button_stats_from, "field 'buttonFrom' and method 'onFromDateClicked'");
    target.buttonFrom = Utils.castView(view, R.id.button_stats_from, "field 'buttonFrom'", Button.class);
    // Kept apart from target.buttonFrom because unbind nulls that field but still needs the view
    // to remove its listener.
    view7f0a00d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClicked();
      }
    });
    // Same single lookup, cast and listener as for the from button.
    view = Utils.findRequiredView(source, R.id.button_stats_to, "field 'buttonTo' and method 'onToDateClicked'");
    target.buttonTo = Utils.castView(view, R.id.button_stats_to, "field 'buttonTo'", Button.class);
    view7f0a00d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateClicked();
      }
    });
    target.tvCountsTickets = Utils.findRequiredViewAsType(source, R.id.tv_stats_counts_tickets, "field 'tvCountsTickets'", TextView.class);
    target.tvCountsTicketsDetailed = Utils.findRequiredViewAsType(source, R.id.tv_stats_counts_tickets_detailed, "field 'tvCountsTicketsDetailed'", TextView.class);
    target.tvAmountsConcession = Utils.findRequiredViewAsType(source, R.id.tv_stats_amounts_concession, "field 'tvAmountsConcession'", TextView.class);
    target.tvAmountsTickets = Utils.findRequiredViewAsType(source, R.id.tv_stats_amounts_tickets, "field 'tvAmountsTickets'", TextView.class);
    target.tvAmountsOldBookings = Utils.findRequiredViewAsType(source, R.id.tv_stats_amounts_oldbookings, "field 'tvAmountsOldBookings'", TextView.class);
    target.tvAmountsNewBookings = Utils.findRequiredViewAsType(source, R.id.tv_stats_amounts_newbookings, "field 'tvAmountsNewBookings'", TextView.class);
    target.tvCountsNewBookings = Utils.findRequiredViewAsType(source, R.id.tv_stats_counts_newbookings, "field 'tvCountsNewBookings'", TextView.class);
    target.tvPerCapita = Utils.findRequiredViewAsType(source, R.id.tv_stats_consumption_per_user, "field 'tvPerCapita'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    SalesStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // shows.
    target.progressBar = null;
    target.tvDivider = null;
    target.buttonFrom = null;
    target.buttonTo = null;
    target.tvCountsTickets = null;
    target.tvCountsTicketsDetailed = null;
    target.tvAmountsConcession = null;
    target.tvAmountsTickets = null;
    target.tvAmountsOldBookings = null;
    target.tvAmountsNewBookings = null;
    target.tvCountsNewBookings = null;
    target.tvPerCapita = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    view7f0a00d5.setOnClickListener(null);
    view7f0a00d5 = null;
    view7f0a00d7.setOnClickListener(null);
    view7f0a00d7 = null;

    // The superclass is undone last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
