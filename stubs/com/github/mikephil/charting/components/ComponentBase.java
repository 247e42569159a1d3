/* Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is not served): a part of a chart that can be shown and has a text colour. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * No text size or offsets here, unlike MPAndroidChart.
 */
public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
