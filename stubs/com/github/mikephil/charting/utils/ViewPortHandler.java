/* Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served): the area of a chart its data is drawn in. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The content area in view pixels: the view less padding, legend, axis labels and description. */
    public RectF getContentRect() {
        return contentRect;
    }
}
