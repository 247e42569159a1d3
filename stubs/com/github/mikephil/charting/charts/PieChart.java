/*
 * Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served): draws the data set's entries as slices
 * clockwise from the top, each value labelled through the data set's formatter, with an optional hole (and its
 * translucent ring) holding the center text. The highlighted slice sticks out by the data set's selection shift.
 * It has no rotation gesture. Radii are percent of the pie's radius, text sizes dp, as in the real library.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private static final float START_ANGLE = 270f;

    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawSlicesUnderHole = false;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;

    private final Path path = new Path();
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Whether the slices are drawn whole with the hole painted over them, or as rings around the hole. */
    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    /** This stand-in has no rotation gesture, so the pie never rotates; the flag is only kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntryForIndex(i).getLabel());
        }
    }

    private float radius(RectF content, PieDataSet set) {
        return Math.max(0f, Math.min(content.width(), content.height()) / 2f - dp(set.getSelectionShift()));
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = data.getDataSet();
        float cx = content.centerX();
        float cy = content.centerY();
        float radius = radius(content, set);
        float shift = dp(set.getSelectionShift());
        float holeRadius = drawHole ? radius * holeRadiusPercent / 100f : 0f;
        float total = data.getYValueSum();
        int visible = (int) Math.ceil(set.getEntryCount() * phaseX);

        paint.setStyle(Paint.Style.FILL);
        float angle = START_ANGLE;
        for (int i = 0; i < visible && total > 0f; i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * phaseY;
            boolean highlighted = highlight != null && highlight.getDataSetIndex() == 0 && (int) highlight.getX() == i;
            float outer = highlighted ? radius + shift : radius;
            paint.setColor(set.getColor(i));
            drawSlice(canvas, cx, cy, outer, drawSlicesUnderHole ? 0f : holeRadius, angle, sweep);
            angle += sweep;
        }

        if (drawHole) {
            float transparentRadius = radius * transparentCircleRadiusPercent / 100f;
            if (transparentRadius > holeRadius) {
                paint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, transparentRadius, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, paint);
        }

        drawValues(canvas, set, cx, cy, radius, holeRadius, total, visible);

        if (drawHole && drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(centerTextSize));
            // Converting to a String and splitting on line breaks drops any spans, so styled
            // center text comes out plain in this stub, while MPAndroidChart lays out the
            // CharSequence with its styling.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSlice(Canvas canvas, float cx, float cy, float outer, float inner, float start, float sweep) {
        path.reset();
        oval.set(cx - outer, cy - outer, cx + outer, cy + outer);
        if (sweep >= 359.99f) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addOval(oval, Path.Direction.CW);
            if (inner > 0f) {
                path.addCircle(cx, cy, inner, Path.Direction.CCW);
            }
        } else {
            path.setFillType(Path.FillType.WINDING);
            if (inner > 0f) {
                path.arcTo(oval, start, sweep, true);
                oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
                path.arcTo(oval, start + sweep, -sweep);
            } else {
                path.moveTo(cx, cy);
                path.arcTo(oval, start, sweep);
            }
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float holeRadius,
                            float total, int visible) {
        textPaint.setTextSize(dp(set.getValueTextSize()));
        float labelRadius = holeRadius > 0f ? (radius + holeRadius) / 2f : radius * 0.65f;
        float lineHeight = textPaint.getFontSpacing();
        float angle = START_ANGLE;
        for (int i = 0; i < visible && total > 0f; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getY() / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float x = cx + (float) (labelRadius * Math.cos(mid));
            float y = cy + (float) (labelRadius * Math.sin(mid)) - (textPaint.ascent() + textPaint.descent()) / 2f;
            String value = set.getValueFormatter().getFormattedValue(entry.getY(), entry, 0, viewPortHandler);
            if (value != null && !value.isEmpty()) {
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(value, x, y, textPaint);
                y += lineHeight;
            }
            if (drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty()) {
                // Entry labels are always white here and use the data set's value text size,
                // whereas MPAndroidChart gives them their own colour and size through
                // setEntryLabelColor and setEntryLabelTextSize.
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), x, y, textPaint);
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        PieDataSet set = data.getDataSet();
        float radius = radius(content, set);
        double dx = x - content.centerX();
        double dy = y - content.centerY();
        double distance = Math.hypot(dx, dy);
        float total = data.getYValueSum();
        if (total <= 0f || distance > radius + dp(set.getSelectionShift())
                || (drawHole && distance < radius * holeRadiusPercent / 100f)) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE + 720.0) % 360.0;
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getY() / total * 360f;
            if (angle < end) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }
}
