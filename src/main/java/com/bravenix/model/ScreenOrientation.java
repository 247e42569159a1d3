package com.bravenix.model;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * The screen orientation of an activity or fragment, with the value that {@code setRequestedOrientation} takes.
 */
public enum ScreenOrientation {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    /**
     * Passed as is to setRequestedOrientation. UNSPECIFIED leaves the choice of orientation to the
     * system.
     */
    public final int activityInfoVal;

    ScreenOrientation(int activityInfoVal) {
        this.activityInfoVal = activityInfoVal;
    }

    /** @param orientation {@link Configuration#orientation} */
    public static ScreenOrientation fromConfiguration(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return PORTRAIT;
            case Configuration.ORIENTATION_LANDSCAPE:
                return LANDSCAPE;
            // ORIENTATION_UNDEFINED and any other value map to UNSPECIFIED, so no orientation is
            // forced.
            default:
                return UNSPECIFIED;
        }
    }
}
