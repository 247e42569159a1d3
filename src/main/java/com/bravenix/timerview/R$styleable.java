/*
 * Attribute IDs of the TimerView styleable, plus the index of each attribute within that array.
 */
package com.bravenix.timerview;

public final class R$styleable {

	public static final int[] TimerView = new int[] { 2130969358, 2130969359 };
	public static final int TimerView_timerLayout = 0;
	public static final int TimerView_timerTickInterval = 1;
}
