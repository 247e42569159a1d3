/* Stand-in for MPAndroidChart's IValueFormatter (MPAndroidChart is not served): turns an entry's value into the label drawn on the chart. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
