/*
 * One list row of ticket statistics: its list position, its statistics entry and the color its row
 * and chart entries share.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import com.bravenix.pmkino3.models.AttendanceStats;

public final class AdapterItem {

    public final int index;
    public final AttendanceStats.Item data;
    public final int color;

    public AdapterItem(int index, AttendanceStats.Item data, int color) {
        this.index = index;
        this.data = data;
        this.color = color;
    }
}
