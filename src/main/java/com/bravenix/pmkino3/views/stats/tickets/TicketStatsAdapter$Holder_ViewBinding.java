/*
 * Binds a list row holder to its inflated row. The constructor looks up the color indicator and
 * four text views by id and loads the indicator base width, the 3D icon and the separator text.
 * unbind clears only the view references and may run just once.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class TicketStatsAdapter$Holder_ViewBinding implements Unbinder {

  private TicketStatsAdapter.Holder target;

  public TicketStatsAdapter$Holder_ViewBinding(TicketStatsAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredView throws if the row layout lacks this id, naming the field in the message.
    target.colorIndicator = Utils.findRequiredView(source, R.id.view_color_indicator, "field 'colorIndicator'");
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", TextView.class);
    target.tvPerformanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_performance_info, "field 'tvPerformanceInfo'", TextView.class);
    target.tvTheatreName = Utils.findRequiredViewAsType(source, R.id.tv_theatre_name, "field 'tvTheatreName'", TextView.class);
    target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_stats_counts, "field 'tvCounts'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read as a pixel size, so the dimension is converted and rounded to whole pixels.
    target.baseWidth = res.getDimensionPixelSize(de.eifelkinopruem.android.R.dimen.stats_list_indicator_base_width);
    target.is3dIcon = ContextCompat.getDrawable(context, de.eifelkinopruem.android.R.drawable.ic_3d);
    target.infoSeparator = res.getString(de.eifelkinopruem.android.R.string.tv_statistics_tickets_info_separator);
  }

  @Override
  public void unbind() {
    TicketStatsAdapter.Holder target = this.target;
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the width, icon and separator stay on the holder.
    target.colorIndicator = null;
    target.tvMovieName = null;
    target.tvPerformanceInfo = null;
    target.tvTheatreName = null;
    target.tvCounts = null;
  }
}
