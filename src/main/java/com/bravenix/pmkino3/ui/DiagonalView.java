/*
 * Fills a right triangle over half its bounds, with the right angle in the corner chosen by
 * gravity: 0 top-left, 1 top-right (the default), 2 bottom-right, 3 bottom-left. Colour and
 * gravity come from XML attributes or from the setters. The path is rebuilt from the measured size
 * whenever the size or the gravity changes, and onDraw fills it with the paint.
 */
package com.bravenix.pmkino3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.bravenix.pmkino3.R;

public class DiagonalView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint();
    private int gravity = 1;

    public DiagonalView(Context context) {
        super(context);
        init(null);
    }

    public DiagonalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DiagonalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        paint.setAntiAlias(true);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DiagonalView);
            // A colour of 0 from the attribute leaves the paint's existing colour unchanged.
            int color = a.getColor(R.styleable.DiagonalView_diagonalColor, 0);
            if (color != 0) {
                paint.setColor(color);
            }
            // Values other than 0, 2 and 3 fall through to the default case in updatePath and draw
            // the top-right triangle.
            gravity = a.getInt(R.styleable.DiagonalView_diagonalGravity, 1);
            a.recycle();
        }
    }

    /**
     * Builds the path from the measured size, which is 0 before the first measurement and gives an
     * empty triangle; onSizeChanged rebuilds it once real dimensions are known.
     */
    private void updatePath() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        path.reset();
        switch (gravity) {
            case 0:
                path.moveTo(0, height);
                path.lineTo(0, 0);
                path.lineTo(width, 0);
                break;
            case 2:
                path.moveTo(width, 0);
                path.lineTo(width, height);
                path.lineTo(0, height);
                break;
            case 3:
                path.moveTo(width, height);
                path.lineTo(0, height);
                path.lineTo(0, 0);
                break;
            case 1:
            default:
                path.moveTo(0, 0);
                path.lineTo(width, 0);
                path.lineTo(width, height);
                break;
        }
        path.close();
        invalidate();
    }

    public void setColor(int color) {
        // Skips the redraw when the colour is unchanged.
        if (color != paint.getColor()) {
            paint.setColor(color);
            invalidate();
        }
    }

    public void setGravity(int gravity) {
        if (gravity != this.gravity) {
            this.gravity = gravity;
            // rebuilds the path for the new gravity and redraws
            updatePath();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when a dimension actually changed.
        if (w != oldw || h != oldh) {
            updatePath();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
