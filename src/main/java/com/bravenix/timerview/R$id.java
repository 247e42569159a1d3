/*
 * Integer resource IDs for the hours, minutes and seconds views.
 */
package com.bravenix.timerview;

public final class R$id {

	public static final int hours = 2131362116;
	public static final int minutes = 2131362246;
	public static final int seconds = 2131362324;
}
