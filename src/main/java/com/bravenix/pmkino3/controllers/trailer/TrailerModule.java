/*
 * Binds TrailerPlayerProvider to a new AndroidTrailerPlayerProvider built on the application.
 */
package com.bravenix.pmkino3.controllers.trailer;

import com.bravenix.pmkino3.Pmkino3App;

public class TrailerModule {
    public TrailerPlayerProvider provideTrailerPlayerProvider(Pmkino3App app) {
        return new AndroidTrailerPlayerProvider(app);
    }
}
