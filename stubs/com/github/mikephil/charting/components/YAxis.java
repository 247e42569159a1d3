/* Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served): when enabled, a bar chart draws an axis line with its lowest and highest value on that side. */
package com.github.mikephil.charting.components;

/**
 * No axis minimum, maximum or side, unlike MPAndroidChart's YAxis.
 */
public class YAxis extends ComponentBase {
}
