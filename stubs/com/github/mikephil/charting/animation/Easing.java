/* Stand-in for MPAndroidChart's Easing (MPAndroidChart is not served): the easing curves a chart animation can use. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    private Easing() {
    }

    public enum EasingOption implements TimeInterpolator {
        /**
         * Only one option here, unlike MPAndroidChart.
         */
        EaseOutSine {
            @Override
            public float getInterpolation(float input) {
                return (float) Math.sin(input * Math.PI / 2);
            }
        }
    }
}
