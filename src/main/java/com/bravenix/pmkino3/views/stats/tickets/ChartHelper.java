/*
 * Applies the shared look to the statistics charts. Both chart kinds first get the common setup:
 * hidden legend, empty description and a no-data text. The pie chart then becomes a
 * non-interactive donut with center text, and the bar chart loses its axes, grid, scaling and tap
 * highlighting.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

final class ChartHelper {

    static void initPieChart(PieChart chart, @ColorInt int textColor) {
        Resources res = chart.getContext().getResources();

        initChart(chart);

        chart.setDrawHoleEnabled(true);
        // getFraction with base 100 turns a percent fraction resource into a plain percent figure,
        // e.g. "50%" yields 50, the unit these radius setters take.
        chart.setHoleRadius(res.getFraction(R.fraction.stats_chart_style_hole_radius_percent, 100, 1));
        chart.setTransparentCircleRadius(res.getFraction(R.fraction.stats_chart_style_transp_radius_percent, 100, 1));

        chart.setDrawSlicesUnderHole(true);
        chart.setHoleColor(Color.BLACK);

        chart.setDrawCenterText(true);
        chart.setCenterTextColor(textColor);
        chart.setCenterTextSize(KinoUtil.getDimensionDp(res, R.dimen.textsize_big));

        // Slice labels are off, so only values and the center text are drawn on the pie.
        chart.setDrawEntryLabels(false);

        chart.setRotationEnabled(false);
        // With touch off, highlights come only from code, such as the fragment's list click.
        chart.setTouchEnabled(false);
    }

    @SuppressWarnings("unused")
    static void initBarChart(BarChart chart, @ColorInt int xAxisColor) {
        Resources res = chart.getContext().getResources();

        initChart(chart);

        chart.getXAxis().setEnabled(false);
        chart.getXAxis().setTextColor(xAxisColor);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setDrawValueAboveBar(true);
        chart.setDrawBarShadow(false);
        chart.setDrawBorders(false);
        chart.setScaleEnabled(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setFitBars(false);
    }

    private static void initChart(Chart chart) {
        Context ctx = chart.getContext();
        Resources res = ctx.getResources();

        chart.getLegend().setEnabled(false);

        // This text shows whenever the chart holds no data, for example after clear().
        chart.setNoDataText(res.getString(R.string.tv_statistics_empty_chart));
        chart.setNoDataTextColor(PMUtil.support23getColor(ctx, R.color.primary));

        // An empty Description replaces the default description label, so no corner text is drawn.
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
    }
}
