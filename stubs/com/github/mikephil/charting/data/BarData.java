/* Stand-in for MPAndroidChart's BarData (MPAndroidChart is not served): the data sets of a bar chart. */
package com.github.mikephil.charting.data;

/**
 * No bar width setting, unlike MPAndroidChart's BarData.
 */
public class BarData extends ChartData<BarDataSet> {

    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
