/*
 * Parses a number and a unit with one regex and converts the number through
 * TypedValue.applyDimension using the given display metrics.
 */
package com.bravenix.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a dimension string of a layout attribute ("4dp", "1.5sp", "12px") into pixels.
 */
public final class DimensionConverter {

	/**
	 * Group 1 is the signed decimal and group 3 the unit; spaces around either are allowed, e.g. "
	 * 1.5 sp " matches, while "1.dp" and "dp" do not.
	 */
	private static final Pattern DIMENSION = Pattern.compile("^\\s*(-?\\d+(\\.\\d+)?)\\s*([a-zA-Z]+)\\s*$");

	private DimensionConverter() {
	}

	public static float stringToDimension(String dimension, DisplayMetrics metrics) {
		Matcher matcher = DIMENSION.matcher(dimension);
		if (!matcher.matches()) {
			throw new NumberFormatException("Invalid dimension: " + dimension);
		}
		float value = Float.parseFloat(matcher.group(1));
		// The unit is matched without regard to case, e.g. "4DP" acts as 4dp scaled by the
		// metrics' density; a unit outside this list throws NumberFormatException, like a failed
		// match.
		switch (matcher.group(3).toLowerCase()) {
			case "px":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, metrics);
			case "dp":
			case "dip":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
			case "sp":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics);
			case "pt":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, metrics);
			case "in":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, value, metrics);
			case "mm":
				return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value, metrics);
			default:
				throw new NumberFormatException("Invalid dimension unit: " + dimension);
		}
	}
}
