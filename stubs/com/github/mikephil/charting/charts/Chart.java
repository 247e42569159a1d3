/*
 * Stand-in for MPAndroidChart's Chart (MPAndroidChart is not served): the base of PieChart and BarChart. It draws the
 * data on its Canvas (the subclass draws the series), the legend, the description or, without data, the no-data text;
 * it animates the data in (animateXY) and highlights the entry under a tap. It has no value-selected listener, no
 * gestures besides tapping (and, on bars, dragging), and text sizes are in dp as in the real library.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final float LEGEND_TEXT_DP = 11f;
    private static final float DESCRIPTION_TEXT_DP = 8f;
    private static final float NO_DATA_TEXT_DP = 12f;

    protected T data;
    protected Highlight highlight;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How far the entries (x) and their values (y) have been animated in, 0 to 1. */
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    private final Legend legend = new Legend();
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data and the highlight; the chart shows the no-data text. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
        invalidate();
    }

    /** Without touch the chart highlights nothing on taps; clicks still reach a click listener. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** Highlights the entry, or nothing for null. There is no selection listener to call here. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        this.highlight = (highlight != null && data != null && highlight.getDataSetIndex() >= 0
                && highlight.getDataSetIndex() < data.getDataSetCount()) ? highlight : null;
        invalidate();
    }

    /** Highlights the entry at x in the data set; a negative data set index removes the highlight. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(dataSetIndex < 0 ? null : new Highlight(x, dataSetIndex), callListener);
    }

    /** Grows the entries in along x and their values along y, each over its duration with its easing. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
        if (animatorX != null) {
            animatorX.cancel();
        }
        if (animatorY != null) {
            animatorY.cancel();
        }
        animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.setInterpolator(easingX);
        animatorX.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.setInterpolator(easingY);
        animatorY.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        phaseX = 0f;
        phaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    protected float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(dp(NO_DATA_TEXT_DP));
            canvas.drawText(noDataText == null ? "" : noDataText, content.centerX(), content.centerY(), textPaint);
            return;
        }
        if (legend.isEnabled()) {
            float size = dp(LEGEND_TEXT_DP);
            content.bottom -= size * 1.8f;
            drawLegend(canvas, content.left, content.bottom + size * 1.4f, size);
        }
        if (description != null && description.isEnabled() && description.getText() != null
                && !description.getText().isEmpty()) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(dp(DESCRIPTION_TEXT_DP));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - textPaint.descent(), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        drawData(canvas, content);
    }

    /** Draws the data into the content area (which subclasses may shrink further for their labels). */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The entry under the point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Whether dragging over the chart moves the highlight along; the pie has no such gesture. */
    protected boolean isHighlightPerDragEnabled() {
        return false;
    }

    /** The legend's colours and labels: by default the first colour and the label of each data set. */
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    private void drawLegend(Canvas canvas, float left, float baseline, float size) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegend(colors, labels);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(size);
        textPaint.setColor(legend.getTextColor());
        float x = left;
        for (int i = 0; i < colors.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.get(i));
            canvas.drawRect(x, baseline - size * 0.8f, x + size * 0.8f, baseline, paint);
            x += size * 1.2f;
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + size;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled && data != null) {
            if (highlightPerTapEnabled && event.getActionMasked() == MotionEvent.ACTION_UP) {
                Highlight tapped = getHighlightByTouchPoint(event.getX(), event.getY());
                highlightValue(tapped != null && tapped.equalTo(highlight) ? null : tapped, true);
            } else if (isHighlightPerDragEnabled() && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
            }
        }
        return super.onTouchEvent(event) || touchEnabled;
    }
}
