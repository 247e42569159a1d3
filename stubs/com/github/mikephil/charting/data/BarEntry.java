/* Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served): one bar, its x position and height. */
package com.github.mikephil.charting.data;

/**
 * One value only; MPAndroidChart's BarEntry can also hold stacked values.
 */
public class BarEntry extends Entry {

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
