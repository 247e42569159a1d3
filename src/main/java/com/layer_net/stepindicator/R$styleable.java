/*
 * Attribute identifiers for the StepIndicator styleable, plus index constants that select
 * positions within that array.
 */
package com.layer_net.stepindicator;

public final class R$styleable {
    /**
     * Element order matters: each index constant below points at one slot of this array.
     */
    public static final int[] StepIndicator = new int[]{
            2130969234,
            2130969235,
            2130969236,
            2130969237,
            2130969238,
            2130969239,
            2130969240,
            2130969241,
            2130969242,
    };
    /**
     * The indexes run from 0 to 8, one per array entry; for example, StepIndicator_siStepCount = 6
     * picks the seventh element.
     */
    public static final int StepIndicator_siBackgroundColor = 0x00000000;
    public static final int StepIndicator_siCurrentStepColor = 0x00000001;
    public static final int StepIndicator_siLineWidth = 0x00000002;
    public static final int StepIndicator_siRadius = 0x00000003;
    public static final int StepIndicator_siSecondaryTextColor = 0x00000004;
    public static final int StepIndicator_siStepColor = 0x00000005;
    public static final int StepIndicator_siStepCount = 0x00000006;
    public static final int StepIndicator_siStrokeWidth = 0x00000007;
    public static final int StepIndicator_siTextColor = 0x00000008;
}
