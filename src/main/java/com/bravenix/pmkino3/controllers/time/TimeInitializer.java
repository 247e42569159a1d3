/*
 * Setup hook taking the Application; AndroidThreeTenTimeInitializer implements it by initialising
 * ThreeTenABP.
 */
package com.bravenix.pmkino3.controllers.time;

import android.app.Application;

public interface TimeInitializer {
    void init(Application application);
}
