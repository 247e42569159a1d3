/* Stand-in for MPAndroidChart's XAxis (MPAndroidChart is not served): when enabled, a bar chart labels each bar's x value below it. */
package com.github.mikephil.charting.components;

/**
 * No position or granularity settings, unlike MPAndroidChart's XAxis.
 */
public class XAxis extends ComponentBase {
}
