/*
 * Binds the ticket statistics page: it finds the list, two charts, progress bar and two buttons in
 * the inflated layout, wires the four clickable views to the fragment's handlers and reads the
 * chart text colours, and unbind undoes all of it. Each clickable view is also kept in a private
 * field of its own, so unbind can still detach its listener after the fragment's fields are
 * cleared. The base StatisticsFragment binding runs first in the constructor and last in unbind.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.bravenix.pmkino3.views.stats.StatisticsFragment_ViewBinding;
import com.bravenix.ui.Rv;

import de.eifelkinopruem.android.R;

public class TicketStatsFragment_ViewBinding extends StatisticsFragment_ViewBinding {
  private TicketStatsFragment target;

  /**
   * Kept apart from target.pieChart because unbind nulls the fragment's fields before it removes
   * the listeners.
   */
  private View viewChartStats;

  private View viewChartMovies;

  private View viewButtonDate;

  private View viewButtonSort;

  public TicketStatsFragment_ViewBinding(final TicketStatsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvStats = Utils.findRequiredViewAsType(source, R.id.rv_stats, "field 'rvStats'", Rv.class);
    // The lookup and the cast are separate steps so the same view serves as the field and as the
    // click source; both charts call onChartsClicked with the clicked view.
    view = Utils.findRequiredView(source, R.id.chart_stats, "field 'pieChart' and method 'onChartsClicked'");
    target.pieChart = Utils.castView(view, R.id.chart_stats, "field 'pieChart'", PieChart.class);
    viewChartStats = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChartsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart_movies, "field 'barChart' and method 'onChartsClicked'");
    target.barChart = Utils.castView(view, R.id.chart_movies, "field 'barChart'", BarChart.class);
    viewChartMovies = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChartsClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_date, "field 'buttonDate' and method 'onDateClicked'");
    target.buttonDate = Utils.castView(view, R.id.button_date, "field 'buttonDate'", Button.class);
    viewButtonDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sort, "field 'buttonSort' and method 'onSortClicked'");
    target.buttonSort = Utils.castView(view, R.id.button_sort, "field 'buttonSort'", Button.class);
    viewButtonSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClicked();
      }
    });
    // Both chart value colours are the same R.color.text, resolved once here with the layout's
    // context.
    Context context = source.getContext();
    target.pieChartValueTextColor = ContextCompat.getColor(context, R.color.text);
    target.barChartValueTextColor = ContextCompat.getColor(context, R.color.text);
  }

  @Override
  public void unbind() {
    TicketStatsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStats = null;
    target.pieChart = null;
    target.barChart = null;
    target.progressBar = null;
    target.buttonDate = null;
    target.buttonSort = null;

    // Listeners are removed through the saved views, since the fragment's fields were set to null
    // just above.
    viewChartStats.setOnClickListener(null);
    viewChartStats = null;
    viewChartMovies.setOnClickListener(null);
    viewChartMovies = null;
    viewButtonDate.setOnClickListener(null);
    viewButtonDate = null;
    viewButtonSort.setOnClickListener(null);
    viewButtonSort = null;

    // The base unbind comes last and throws on its own if it was already cleared.
    super.unbind();
  }
}
