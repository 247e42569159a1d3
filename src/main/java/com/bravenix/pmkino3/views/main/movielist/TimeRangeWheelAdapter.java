/*
 * A wheel adapter whose items are the display names of time ranges. One map from each TimeRange to
 * its localized name serves both lookups, from range to shown string and back. The constructor
 * shows every range in enum order.
 */
package com.bravenix.pmkino3.views.main.movielist;

import android.content.Context;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.TimeRangeName;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeRangeWheelAdapter extends ArrayWheelAdapter<String> {

    private final Map<TimeRange, String> namesByTimeRange;

    public TimeRangeWheelAdapter(Context context) {
        super(context);
        setItemResource(R.layout.wheel_item_top);
        setItemTextResource(R.id.tv_wheel_item);
        setAllCaps(true);
        TimeRange[] timeRanges = TimeRange.values();
        Map<TimeRange, String> m = new HashMap<>(timeRanges.length);
        for (int i = 0; i < timeRanges.length; i++) {
            TimeRange t = timeRanges[i];
            String txt = TimeRangeName.of(context, t);
            m.put(t, txt);
        }
        namesByTimeRange = Collections.unmodifiableMap(m);
        // namesByTimeRange is already set here, so the names can be converted
        super.setItems(convertToTimeRangeNames(timeRanges));
    }

    /**
     * Shows only the given ranges, in the given order.
     */
    public void setItems(List<TimeRange> items) {
        super.setItems(convertToTimeRangeNames(PMUtil.listToArray(TimeRange.class, items)));
    }

    /**
     * Looks up by shown name. The result is empty when the range is not currently an item.
     */
    public OptionalInt indexOfTimeRange(TimeRange t) {
        return indexOf(namesByTimeRange.get(t));
    }

    /**
     * A linear reverse search over the name map. If two ranges share a name, which one is returned
     * depends on HashMap order.
     */
    public Optional<TimeRange> timeRangeAt(int index) {
        Optional<String> s = super.itemAt(index);
        if (s.isPresent()) {
            final String t = s.get();
            for (Map.Entry<TimeRange, String> e : namesByTimeRange.entrySet()) {
                if (e.getValue().equals(t)) {
                    return Optional.of(e.getKey());
                }
            }
        }
        return Optional.empty();
    }

    private String[] convertToTimeRangeNames(TimeRange[] timeRanges) {
        String[] tx = new String[timeRanges.length];
        for (int i = 0; i < timeRanges.length; i++) {
            tx[i] = namesByTimeRange.get(timeRanges[i]);
        }
        return tx;
    }
}
