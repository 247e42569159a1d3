/*
 * Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served): draws each entry as a bar of width 0.85 (in x
 * units) at its x value, from zero to its y value, labelled through the data set's formatter above the bar or inside
 * its top. Optional: grey grid background, borders, bar shadows, x labels under the bars (x axis) and the value range
 * beside them (left/right y axis). A highlighted bar is darkened. It has no zoom or pan gestures.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Each draw recomputes the x and y ranges from the data sets, shrinks the content rect to make
 * room for value and axis labels, then draws bars, labels and axes into it; the last x range it
 * stores is what touch mapping in getHighlightByTouchPoint relies on.
 */
public class BarChart extends Chart<BarData> {

    private static final float BAR_WIDTH = 0.85f;
    private static final float AXIS_TEXT_DP = 10f;
    private static final float VALUE_OFFSET_DP = 4.5f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat axisFormat = new DecimalFormat("#,##0.##");
    private final RectF bar = new RectF();

    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow = false;
    private boolean drawBorders = false;
    private boolean scaleEnabled = true;
    private boolean highlightFullBarEnabled = false;
    private boolean highlightPerDragEnabled = true;
    private boolean fitBars = false;

    // the ranges of the last drawing, for mapping touches
    private float xMin;
    private float xMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    /** This stand-in has no zoom gestures, so the chart is never scaled; the flag is only kept. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Every bar here holds one value (no stacks), so a highlight always covers the full bar; the flag is only kept. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    @Override
    protected boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    /** Whether the x range ends at the outer bars' edges; otherwise it leaves half a unit beside the outer bars' centres. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    private float textHeight() {
        return textPaint.descent() - textPaint.ascent();
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        float valueTextHeight = 0f;
        for (BarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            dataXMin = Math.min(dataXMin, set.getXMin());
            dataXMax = Math.max(dataXMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            valueTextHeight = Math.max(valueTextHeight, textHeight() + dp(VALUE_OFFSET_DP));
        }
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float margin = fitBars ? BAR_WIDTH / 2f : 0.5f;
        xMin = dataXMin - margin;
        xMax = dataXMax + margin;

        // room for the value labels and the axes' labels
        if (drawValueAboveBar) {
            content.top += yMax > 0f ? valueTextHeight : 0f;
            content.bottom -= yMin < 0f ? valueTextHeight : 0f;
        }
        textPaint.setTextSize(dp(AXIS_TEXT_DP));
        if (xAxis.isEnabled()) {
            content.bottom -= textHeight();
        }
        float yLabelWidth = Math.max(textPaint.measureText(axisFormat.format(yMin)),
                textPaint.measureText(axisFormat.format(yMax))) + dp(4f);
        if (axisLeft.isEnabled()) {
            content.left += yLabelWidth;
        }
        if (axisRight.isEnabled()) {
            content.right -= yLabelWidth;
        }

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        canvas.save();
        canvas.clipRect(content.left, getPaddingTop(), content.right, getHeight() - getPaddingBottom());
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            int visible = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < visible; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = mapX(content, entry.getX() - BAR_WIDTH / 2f);
                float right = mapX(content, entry.getX() + BAR_WIDTH / 2f);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float y = entry.getY() * phaseY;
                bar.set(left, mapY(content, Math.max(y, 0f), yMin, yMax), right, mapY(content, Math.min(y, 0f), yMin, yMax));
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (highlight != null && highlight.getDataSetIndex() == s && highlight.getX() == entry.getX()) {
                    paint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(bar, paint);
                }
                drawValue(canvas, set, s, entry, y);
            }
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        drawAxes(canvas, content, yMin, yMax);
    }

    private void drawValue(Canvas canvas, BarDataSet set, int dataSetIndex, BarEntry entry, float y) {
        String value = set.getValueFormatter().getFormattedValue(entry.getY(), entry, dataSetIndex, viewPortHandler);
        if (value == null || value.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        float offset = dp(VALUE_OFFSET_DP);
        boolean positive = y >= 0f;
        float baseline;
        if (drawValueAboveBar == positive) {
            // outside the bar, above a positive one or below a negative one
            baseline = positive ? bar.top - offset - textPaint.descent() : bar.bottom + offset - textPaint.ascent();
        } else {
            baseline = positive ? bar.top + offset - textPaint.ascent() : bar.bottom - offset - textPaint.descent();
        }
        canvas.drawText(value, bar.centerX(), baseline, textPaint);
    }

    private void drawAxes(Canvas canvas, RectF content, float yMin, float yMax) {
        textPaint.setTextSize(dp(AXIS_TEXT_DP));
        if (xAxis.isEnabled()) {
            textPaint.setColor(xAxis.getTextColor());
            for (BarDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    float x = set.getEntryForIndex(i).getX();
                    canvas.drawText(axisFormat.format(x), mapX(content, x), content.bottom - textPaint.ascent(), textPaint);
                }
            }
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -dp(2f), content, yMin, yMax);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, dp(2f), content, yMin, yMax);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only the two ends of the y range get labels here, and no grid lines are drawn.
     * MPAndroidChart's YAxis draws several evenly spaced labels, six by default, along with grid
     * lines.
     */
    private void drawYAxis(Canvas canvas, ComponentBase axis, float x, Paint.Align align, float gap, RectF content,
                           float yMin, float yMax) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1f));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(align);
        canvas.drawText(axisFormat.format(yMax), x + gap, content.top - textPaint.ascent(), textPaint);
        canvas.drawText(axisFormat.format(yMin), x + gap, content.bottom - textPaint.descent(), textPaint);
    }

    private float mapX(RectF content, float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private static float mapY(RectF content, float y, float yMin, float yMax) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0f || xMax <= xMin) {
            return null;
        }
        float value = xMin + (x - content.left) / content.width() * (xMax - xMin);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float entryX = set.getEntryForIndex(i).getX();
                if (Math.abs(value - entryX) <= BAR_WIDTH / 2f) {
                    return new Highlight(entryX, s);
                }
            }
        }
        return null;
    }
}
