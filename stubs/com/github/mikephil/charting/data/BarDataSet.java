/* Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served): the bars of one series. */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * No shadow or border settings, unlike MPAndroidChart's BarDataSet.
 */
public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
