/* Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served): a row of colour boxes with labels under the chart. */
package com.github.mikephil.charting.components;

/**
 * No form, position or custom entries, unlike MPAndroidChart's Legend.
 */
public class Legend extends ComponentBase {
}
