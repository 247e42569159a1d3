package com.bravenix.pmkino3.models.filter;

import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.TimeRange;

/**
 * Filter a performance so that it falls in a time range.
 */
public final class TimeRangeFilter implements Filter<Performance> {

	private final TimeRange range;


	public TimeRangeFilter(TimeRange timeTimeRange) {
		this.range = timeTimeRange;
	}


	@Override
	public boolean matches(Performance element) {
		// Only the start time is checked, so a performance that starts inside the range matches
		// however long it runs.
		return this.range.isContained(element.getStart());
	}


	@Override
	public String toString() {
		return "TimeRangeFilter {" + range + "}";
	}
}
