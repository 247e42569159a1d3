/*
 * Shows ticket statistics as a list with one row per AdapterItem and tracks at most one selected
 * row by the item's index. Selecting the already selected item clears the selection. Both the old
 * and the new row are then re-bound, so their indicator widths change. Each row shows the movie,
 * the theatre, the purchased and reserved counts, and a performance line built from week, time and
 * a 3D marker.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.annimon.stream.Collectors;
import com.annimon.stream.OptionalInt;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import org.threeten.bp.format.DateTimeFormatter;

public class TicketStatsAdapter extends RvBaseAdapter<AdapterItem> {

    final DateTimeFormatter timeFormatter;

    /**
     * Index of the selected AdapterItem, or -1 for none; getSelectedItem reads the item at this
     * position, so item indexes must equal list positions.
     */
    int selectedIndex = -1;

    public TicketStatsAdapter(DateTimeFormatter timeFormatter) {
        this.timeFormatter = timeFormatter;
    }

    public void setTotal(float total) {
    }

    @Override protected RvBaseHolder<AdapterItem> createViewHolder(LayoutInflater inf, ViewGroup parent, int viewType) {
        return new Holder(inf, parent);
    }

    public void setSelectedItem(AdapterItem item) {
        // Example: with 2 selected, passing item 2 sets -1 and refreshes row 2; passing item 4
        // sets 4 and refreshes rows 2 and 4; passing null always ends with nothing selected.
        int newSelectedIndex = item != null ? item.index : -1;
        if (selectedIndex == newSelectedIndex) {
            newSelectedIndex = -1;
        }
        int prevIndex = selectedIndex;
        selectedIndex = newSelectedIndex;
        notifyItemChanged(prevIndex);
        notifyItemChanged(newSelectedIndex);
    }

    public AdapterItem getSelectedItem() {
        return (selectedIndex == -1 ? null : getItemAt(selectedIndex));
    }

    final class Holder extends RvBaseHolder<AdapterItem> {

        @BindView(R.id.view_color_indicator) View colorIndicator;

        @BindView(R.id.tv_movie_name) TextView tvMovieName;
        @BindView(R.id.tv_performance_info) TextView tvPerformanceInfo;
        @BindView(R.id.tv_theatre_name) TextView tvTheatreName;
        @BindView(R.id.tv_stats_counts) TextView tvCounts;

        @BindDimen(R.dimen.stats_list_indicator_base_width) int baseWidth;
        @BindDrawable(R.drawable.ic_3d) Drawable is3dIcon;

        @BindString(R.string.tv_statistics_tickets_info_separator) String infoSeparator;

        protected Holder(LayoutInflater inf, ViewGroup parent) {
            super(inf, parent, R.layout.list_ticket_stats_item);

            // Pads the separator with a space on each side, so a separator x becomes " x "; this
            // relies on the bound string already being in place when this line runs.
            infoSeparator = " " + infoSeparator + " ";
        }

        @Override protected void onBindItem(AdapterItem item) {
            // The indicator shows the same color as this item's pie and bar entries.
            colorIndicator.setBackgroundColor(item.color);

            tvMovieName.setText(item.data.getMovieName());
            tvTheatreName.setText(item.data.getTheatreName());
            tvCounts.setText(getResources().getString(R.string.tv_statistics_tickets_counts,
                    KinoUtil.toNumberString(item.data.purchasedCount()),
                    KinoUtil.toNumberString(item.data.reservedCount())));

            formatPerformanceInfo(item);

            // make selected entry appear more "thiccc"
            colorIndicator.getLayoutParams().width = (item.index == selectedIndex ? baseWidth * 3 : baseWidth);
        }

        /**
         * Joins week text, start time and 3D marker with the padded separator, skipping nulls. A
         * 2D show with no known week gives only the time. A 3D show adds an empty last piece, so
         * the line ends with a separator before the 3D icon drawn at the right.
         */
        private void formatPerformanceInfo(AdapterItem item) {
            Drawable is3d = null;
            Resources res = getResources();
            final String weekNumber;
            final String time;
            @Nullable String is3dText = null;

            OptionalInt maybeWeek = item.data.weekAtTheatre();
            // Week text is added only when weekAtTheatre reports a value.
            weekNumber = (maybeWeek.isPresent() ?
                    res.getString(R.string.tv_statistics_tickets_info_week, maybeWeek.getAsInt()) : null);
            time = timeFormatter.format(item.data.getTime());
            if (item.data.is3dPerformance()) {
                is3d = is3dIcon;
                is3dText = "";
            }
            // Null removes any icon left over from a row this holder showed before.
            tvPerformanceInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, is3d, null);
            tvPerformanceInfo.setText(Stream.of(weekNumber, time, is3dText)
                    .filter(s -> s != null)
                    .collect(Collectors.joining(infoSeparator)));

        }
    }
}
