package com.bravenix.pmkino3.utils;

import androidx.annotation.ColorInt;

@SuppressWarnings("unused")
public final class ColorUtils {

    /**
     * Returns a color as a hex color.
     *
     * @param color The color.
     * @return A color as a hex color.
     */
    public static String toHexColor(int color) {
        // The alpha bits are masked off and the result is zero-padded to six hex digits, so
        // 0x800000FF becomes "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * Returns the hue of a certain color.
     *
     * @param color Input color.
     * @return Hue in the range [0..360).
     */
    public static float hueOf(@ColorInt int color) {
        float[] hsl = {0, 0, 0};
        // colorToHSL fills the array in place as hue, saturation, lightness. Index 0 is the hue.
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        return hsl[0];
    }

    /**
     * Returns the lightness of a certain color.
     *
     * @param color Input color.
     * @return Lightness in the range [0..1].
     */
    public static float lightnessOf(@ColorInt int color) {
        float[] hsl = {0, 0, 0};
        // Index 2 of the filled array is lightness.
        androidx.core.graphics.ColorUtils.colorToHSL(color, hsl);
        return hsl[2];
    }
}
