/*
 * Places children left to right and starts a new row when the next child would pass the available
 * width. onMeasure measures each visible child and tracks the tallest child plus vertical spacing
 * as lineHeight, then sets its own height from the rows used. onLayout repeats the same walk with
 * the measured sizes and that lineHeight, so it relies on a measure pass before it. The spacing
 * after each child comes from its LayoutParams, which this layout creates from its own attribute
 * values.
 */
package com.bravenix.pmkino3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bravenix.pmkino3.R;

public class PredicateLayout extends ViewGroup {

    /**
     * Holds the spacing after a child and the top of its row, which onLayout records. The 0 width
     * and height passed to the super constructor are not read by this layout.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;

        public int top;

        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }
    }
    /**
     * Read from the horizontalSpacing and verticalSpacing attributes; 0 when the view is built in
     * code or in edit mode.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    private int lineHeight;

    public PredicateLayout(final Context context) {
        super(context);
        init(null);
    }

    public PredicateLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PredicateLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Only attributes present in the set are read, so absent ones keep 0; the TypedArray is
     * recycled afterwards.
     */
    private void init(AttributeSet attrs) {
        if(isInEditMode()) {
            return;
        }
        if(attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PredicateLayout);
            final int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.PredicateLayout_horizontalSpacing) {
                    horizontalSpacing = a.getDimensionPixelSize(attr, 0);
                } else if (attr == R.styleable.PredicateLayout_verticalSpacing) {
                    verticalSpacing = a.getDimensionPixelSize(attr, 0);
                }
            }
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final int childCount = getChildCount();
        int x = getPaddingLeft();
        int y = getPaddingTop();

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int childHeightMeasureSpec;
        // An AT_MOST height limit is passed on to children. Otherwise children are measured
        // without any height limit, even when this layout's height is exact.
        if (heightMode == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } else{
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        lineHeight = 0;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                // Gone views are treated as though they don't exist
                continue;
            }
            PredicateLayout.LayoutParams layoutParams = (PredicateLayout.LayoutParams) child.getLayoutParams();

            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                childHeightMeasureSpec);

            final int childW = child.getMeasuredWidth();
            final int childH = child.getMeasuredHeight();

            // lineHeight is the largest child height plus spacing seen so far across all rows, so
            // every row step uses that one value.
            lineHeight = Math.max(lineHeight, childH + layoutParams.verticalSpacing);

            // Example with no padding, maxWidth 200, children 80 wide and spacing 10: x goes 0,
            // 90, 180. The third child would need 260, which is more than 200, so x resets and y
            // grows by lineHeight.
            if (x + childW > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight;
            }

            x += childW + layoutParams.horizontalSpacing;
        }

        final int heightSize;

        // UNSPECIFIED takes the height the rows need, AT_MOST takes the smaller of that and the
        // limit, and EXACTLY takes the given size. The width is always the spec size.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = y + lineHeight;
        } else if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int need = y + lineHeight;
            if(need < maxHeight) {
                heightSize = need;
            } else {
                heightSize = maxHeight;
            }
        } else {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
    }

    /**
     * Value from the last measure pass.
     */
    public int getLineHeight() {
        return lineHeight;
    }

    /**
     * Both factories ignore attributes and give new children this layout's spacing;
     * checkLayoutParams accepts only the subclass that onMeasure and onLayout cast to.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new PredicateLayout.LayoutParams(this.horizontalSpacing, this.verticalSpacing);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PredicateLayout.LayoutParams(this.horizontalSpacing, this.verticalSpacing);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof PredicateLayout.LayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        // Rows wrap against r - l and step down by the lineHeight from the last measure.
        final int width = r - l;

        int x = getPaddingLeft();
        int y = getPaddingTop();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                // Gone views are treated as though they don't exist
                continue;
            }

            final int childW = child.getMeasuredWidth();
            final int childH = child.getMeasuredHeight();

            PredicateLayout.LayoutParams layoutParams = (PredicateLayout.LayoutParams) child.getLayoutParams();

            if (x + childW > width) {
                x = getPaddingLeft();
                y += lineHeight;
            }

            child.layout(x, y, x + childW, y + childH);

            x += childW + layoutParams.horizontalSpacing;
            // The row top is stored in the child's params for code that reads them later.
            layoutParams.top = y;
        }
    }
}
