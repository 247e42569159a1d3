/*
 * TimeInitializer that hands the Application to AndroidThreeTen.init, which loads ThreeTenABP's
 * time-zone data for org.threeten.bp.
 */
package com.bravenix.pmkino3.controllers.time;

import android.app.Application;

import com.jakewharton.threetenabp.AndroidThreeTen;

public final class AndroidThreeTenTimeInitializer implements TimeInitializer {
    @Override // com.bravenix.pmkino3.controllers.time.TimeInitializer
    public void init(Application app) {
        AndroidThreeTen.init(app);
    }
}
