/*
 * Shows ticket statistics for a chosen date as a list of performances plus a pie chart and a bar
 * chart, with one chart visible at a time. Each resume asks the presenter for data using the
 * current date and sort code. Incoming rows get a position index and a color, feed both charts and
 * the list, and clear any selection. Tapping a list row highlights its pie slice and toggles the
 * row's selection; tapping the visible chart collapses it and expands the other. Date, chart id
 * and sort code are kept as Icepick state.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.bravenix.pmkino3.models.AttendanceStats;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.RxUtils;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.utils.bundler.LocalDateBundler;
import com.bravenix.pmkino3.views.stats.StatisticsFragment;
import com.bravenix.ui.Rv;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import icepick.State;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class TicketStatsFragment extends StatisticsFragment<TicketStatsMvp.View, TicketStatsMvp.Presenter>
        implements TicketStatsMvp.View {

    // views -----------------------------------------------------------------------------------------------------------

    @BindView(R.id.rv_stats) Rv rvStats;
    @BindView(R.id.chart_stats) PieChart pieChart;
    @BindView(R.id.chart_movies) BarChart barChart;
    @BindView(R.id.pb_loading) ProgressBar progressBar;

    @BindView(R.id.button_date) Button buttonDate;
    @BindView(R.id.button_sort) Button buttonSort;

    // adapter & model -------------------------------------------------------------------------------------------------

    TicketStatsAdapter rvAdapter;
    /**
     * Holds whichever chart is visible; its id is mirrored in currentChartId so the choice is
     * saved with the state.
     */
    Chart currentChart; // barChart or pieChart
    /**
     * Set while a chart swap animates; chart taps are ignored until the swap completes.
     */
    boolean chartAnimationRunning = false;

    // instance state --------------------------------------------------------------------------------------------------

    @State(LocalDateBundler.class) LocalDate date = Time.localDateNow();
    /**
     * onViewCreated picks the visible chart by this id; the pie chart is the default.
     */
    @State int currentChartId = R.id.chart_stats;
    /**
     * Sort code: 0 popularity, 1 time, 2 alphabetical, 3 theatre, as mapped in
     * onSortMethodUpdated.
     */
    @State int sortMethod = 0;

    // resources etc... ------------------------------------------------------------------------------------------------

    @ColorInt int pieChartValueTextColor;
    @ColorInt int barChartValueTextColor;

    float chartValueTextSizeDp;
    float chartHighlightShiftDp;

    /**
     * Starts as an empty Disposable, so onStop can dispose it even when no swap has run.
     */
    private Disposable chartAnimOperation = Disposables.empty();
    private DateTimeFormatter dateFormatter;

    @Override protected int getFragmentLayoutId() {
        return R.layout.fragment_stats_tickets;
    }

    @Override public TicketStatsMvp.Presenter createPresenter() {
        return new TicketStatsPresenter();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Resources res = getResources();

        // Built before onDateUpdated below, which formats the date button text with it.
        dateFormatter = DateTimeFormatter.ofPattern(res.getString(R.string.global_format_date_named_month));

        chartValueTextSizeDp = KinoUtil.getDimensionDp(res, R.dimen.textsize_medium);
        chartHighlightShiftDp = KinoUtil.getDimensionDp(res, R.dimen.chart_highlight_shift);

        onDateUpdated(date);

        ChartHelper.initPieChart(pieChart, pieChartValueTextColor);
        ChartHelper.initBarChart(barChart, barChartValueTextColor);

        // Resolves the stored id back to one of the two chart views, and only that chart is left
        // visible.
        currentChart = view.findViewById(currentChartId);
        Timber.w("onViewCreated(): current chart: %s", currentChart);
        Views.setVisibleOrGoneIf(pieChart, pieChart == currentChart);
        Views.setVisibleOrGoneIf(barChart, barChart == currentChart);

        rvStats.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvAdapter = new TicketStatsAdapter(DateTimeFormatter.ofPattern(res.getString(R.string.global_format_time_only)));
        rvStats.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(this::onListItemClicked);
    }

    @Override public void onResume() {
        super.onResume();

        // Statistics are requested again on every resume, using the date and sort code held at
        // that moment.
        getPresenter().getStatistics(date, sortMethod);
    }

    @Override public void onStop() {
        super.onStop();
        // Ends a running chart swap subscription, after which its completion callback no longer
        // runs.
        chartAnimOperation.dispose();
    }

    // ui events -------------------------------------------------------------------------------------------------------

    void onListItemClicked(RvBaseHolder<AdapterItem> holder, AdapterItem item) {
        // Read before the adapter toggles the selection below, so a second tap on the same row can
        // be detected.
        AdapterItem currentlySelected = rvAdapter.getSelectedItem();
        // Only rows with tickets have a pie slice; for any other row the pie highlight is just
        // cleared.
        if (item.data.totalCount() > 0) {
            boolean alreadySelected = (currentlySelected != null && currentlySelected.index == item.index);
            // A repeated tap passes -1 as the data set index, which the chart treats as clearing
            // the highlight, matching the adapter's toggle-off.
            pieChart.highlightValue(getPieEntryIndex(item), alreadySelected ? -1 : 0, true);
        } else {
            pieChart.highlightValue(null);
        }
        rvAdapter.setSelectedItem(item);
    }

    @OnClick(R.id.button_sort) void onSortClicked() {
        // The lambda's sortMethod is the picked code, not the field; the field and the button text
        // change in onSortMethodUpdated.
        Dialogs.statisticsSortMethods(getContext(), sortMethod, sortMethod ->
                getPresenter().getStatistics(date, sortMethod))
                .show();
    }

    @OnClick(R.id.button_date) void onDateClicked() {
        // Likewise, the lambda's date is the picked one; the field changes in onDateUpdated.
        showDateDialog(date, date -> getPresenter().getStatistics(date, sortMethod));
    }

    @OnClick({R.id.chart_movies, R.id.chart_stats}) void onChartsClicked(View v) {
        if (chartAnimationRunning) {
            // don't do anything while animating graphs
            return;
        }
        // The tapped view is the visible chart, so tapping the bar chart switches to the pie chart
        // and the reverse.
        Chart nextChart = null;
        switch (v.getId()) {
            case R.id.chart_movies:
                nextChart = pieChart;
                break;
            case R.id.chart_stats:
                nextChart = barChart;
                break;
        }

        if (nextChart != null) {
            // The target chart and its id are stored before the animation starts, so state saved
            // mid-swap already names the new chart.
            currentChart = nextChart;
            currentChartId = currentChart.getId();
            chartAnimationRunning = true;
            // andThen subscribes the expand only after the collapse completes, so the two charts
            // never animate at the same time; errors go to a no-op handler.
            chartAnimOperation =
                    GraphAnimations.collapseView(v)
                            .andThen(GraphAnimations.expandView(nextChart))
                            .subscribe(
                                    () -> chartAnimationRunning = false,
                                    RxUtils.doNothing());
        }
    }

    // view impl -------------------------------------------------------------------------------------------------------

    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Needs dateFormatter to exist, which onViewCreated ensures before its first call here.
     */
    @Override public void onDateUpdated(LocalDate date) {
        this.date = date;
        buttonDate.setText(dateFormatter.format(date));
    }

    @Override public void onSortMethodUpdated(int sortMethod) {
        this.sortMethod = sortMethod;
        String sortMethodName;
        // Any code outside 0 to 3 shows "-" on the button.
        switch (sortMethod) {
            case 2:
                sortMethodName = getString(R.string.button_sort_stats_alphabetically);
                break;
            case 1:
                sortMethodName = getString(R.string.button_sort_stats_time);
                break;
            case 0:
                sortMethodName = getString(R.string.button_sort_stats_popularity);
                break;
            case 3:
                sortMethodName = getString(R.string.button_sort_stats_theatre);
                break;
            default:
                sortMethodName = "-";
                break;
        }
        buttonSort.setText(sortMethodName);
    }

    @Override public void onTicketsUpdated(List<AttendanceStats.Item> data) {
        // Each row's index is its position in data, which the adapter selection and the pie entry
        // lookup rely on.
        List<AdapterItem> adapterItems = new ArrayList<>(data.size());

        // A random start hue is advanced by the golden ratio fraction for each row, keeping
        // neighbouring hues far apart, while saturation 0.55 and value 0.8 stay fixed. Example:
        // start 0.2 gives 0.818, about 294°, then 0.436, about 157°, then 0.054, about 19°.
        float random = (float) Math.random();
        float[] hsv = new float[] { 0f, 0.55f, 0.8f };
        for (int i = 0; i < data.size(); i++) {
            AttendanceStats.Item item = data.get(i);
            // color generation - golden ratio + rand()
            double golden = 0.618033988749895;
            random = (float) (golden + random) % 1;
            hsv[0] = random * 360.0f;
            int color = Color.HSVToColor(hsv);
            adapterItems.add(new AdapterItem(i, item, color));
        }

        // time to score some plotz & make some charts
        if (!adapterItems.isEmpty()) {
            updatePieChartData(adapterItems);
            updateBarChartData(adapterItems);

            // The pie sum counts only rows with tickets, because rows with none were left out of
            // the pie.
            rvAdapter.setTotal(getPieChartValueSum());
        } else {
            // Clearing empties both charts, so each shows its no-data text.
            pieChart.clear();
            barChart.clear();
            rvAdapter.setTotal(0);
        }

        // deselect selected chart entry
        rvAdapter.setSelectedItem(null);
        pieChart.highlightValue(null, false);

        rvAdapter.setItems(adapterItems);

        // update pie chart center text
        updatePieCenterText();

        // Only the visible chart animates in: the x axis over 300 ms and the y axis over 500 ms.
        currentChart.animateXY(300, 500, Easing.EasingOption.EaseOutSine, Easing.EasingOption.EaseOutSine);
    }

    @Override public void onTicketsError(Throwable error) {
        LibraryUtil.shortToast(this, error.getMessage());
    }

    /**
     * Builds the pie from rows with at least one ticket. Each slice carries its AdapterItem as
     * data, which the color list and getPieEntryIndex read back.
     */
    void updatePieChartData(List<AdapterItem> adapterItems) {
        // drop all entries without any tickets
        List<PieEntry> pieData = Stream.of(adapterItems)
                .filter(value -> value.data.totalCount() > 0)
                .map(value -> new PieEntry(value.data.totalCount(), "", value))
                .collect(Collectors.toList());

        PieDataSet set = new PieDataSet(pieData, "");
        set.setSelectionShift(chartHighlightShiftDp);
        set.setValueTextColor(barChartValueTextColor);
        set.setValueFormatter(chartValueFormatter);
        set.setValueTextSize(chartValueTextSizeDp);

        // Colors come from the filtered entries, so color i matches slice i even when rows with no
        // tickets were dropped.
        int[] colors = Stream.of(pieData)
                .mapToInt(value -> ((AdapterItem) value.getData()).color)
                .toArray();
        set.setColors(colors);

        PieData scrap = new PieData(set);
        pieChart.setData(scrap);
    }

    /**
     * Builds one bar per row with tickets, first placed at x equal to the movie index, each
     * carrying its AdapterItem.
     */
    void updateBarChartData(List<AdapterItem> adapterItems) {
        List<BarEntry> barData = Stream.of(adapterItems)
                .filter(value -> value.data.totalCount() > 0)
                .map(value -> new BarEntry(value.data.getMovieIndex(), value.data.totalCount(), value))
                .collect(Collectors.toList());

        // adjust bar index in case we skip a movie (which has 0 ticket sales)
        Stream.of(barData)
                .groupBy(value -> ((AdapterItem) value.getData()).data.getMovieIndex())
                .forEachIndexed((newIndex, value) -> {
                    // each entry of this movie has the same dataset index
                    for (BarEntry entry : value.getValue()) {
                        // Each movie group gets the next consecutive x, so skipped movies leave no
                        // gaps. For example, if the groups come in the order 0, 2, 5, bars with
                        // movie indexes 0, 2, 2, 5 end at x 0, 1, 1, 2.
                        entry.setX(newIndex);
                    }
                });

        BarDataSet set = new BarDataSet(barData, "");
        set.setValueTextColor(barChartValueTextColor);
        set.setValueFormatter(chartValueFormatter);
        set.setValueTextSize(chartValueTextSizeDp);

        // As with the pie, colors follow the filtered entries one by one.
        int[] colors = Stream.of(barData)
                .mapToInt(value -> ((AdapterItem) value.getData()).color)
                .toArray();
        set.setColors(colors);

        barChart.setData(new BarData(set));
    }

    /**
     * With tickets present, the center shows the selected row's share, e.g. 30 of 120 gives 25
     * through the percentage format, or else the plain total "120". With no tickets the center
     * text is null.
     */
    void updatePieCenterText() {
        float sum = getPieChartValueSum();
        final String text;
        AdapterItem selectedItem = rvAdapter.getSelectedItem();
        if (sum > 0f) {
            text = (selectedItem != null ?
                    getString(R.string.global_format_percentage, 100f * selectedItem.data.totalCount() / sum) :
                    String.valueOf((int) sum));
        } else {
            text = null;
        }
        pieChart.setCenterText(text);
    }

    /**
     * Searches the pie entries for the row's index and returns the entry position, or -1. It needs
     * pie data to be set, which holds because it is only called for rows with tickets.
     */
    private int getPieEntryIndex(AdapterItem item) {
        PieData data = pieChart.getData();
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            if (((AdapterItem) data.getDataSet().getEntryForIndex(i).getData()).index == item.index) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null data, as after clear() or before the first update, counts as 0.
     */
    private float getPieChartValueSum() {
        PieData data = pieChart.getData();
        return (data != null ? data.getYValueSum() : 0);
    }

    /**
     * Labels show whole numbers only and stay blank for 0: 12.7 shows "12" and 0 shows nothing.
     */
    private final IValueFormatter chartValueFormatter = (value, entry, dataSetIndex, viewPortHandler) ->
            value > 0 ? String.valueOf((int) value) : "";
}
