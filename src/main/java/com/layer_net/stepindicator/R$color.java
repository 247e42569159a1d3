/*
 * Integer resource identifiers naming the step indicator's default colors; they refer to color
 * resources rather than holding color values themselves.
 */
package com.layer_net.stepindicator;

public final class R$color {
    public static final int background_default = 0x7f06001d;
    public static final int current_step_default = 0x7f0600bf;
    public static final int secondary_text_default = 0x7f06012f;
    public static final int step_default = 0x7f06013b;
    public static final int text_default = 0x7f06014a;
}
