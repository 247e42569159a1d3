/*
 * Integer resource ID of the timerview_default layout.
 */
package com.bravenix.timerview;

public final class R$layout {

	public static final int timerview_default = 2131558619;
}
