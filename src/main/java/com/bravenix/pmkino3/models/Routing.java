/*
 * Pairs an activity class with a request code; the private constructor forces callers to use the
 * factories.
 */
package com.bravenix.pmkino3.models;

import com.bravenix.PMBaseActivity;

public final class Routing {
    public final Class<? extends PMBaseActivity> clazz;
    public final int requestCode;

    private Routing(Class<? extends PMBaseActivity> clazz, int requestCode) {
        this.clazz = clazz;
        this.requestCode = requestCode;
    }

    public static Routing create(Class<? extends PMBaseActivity> clazz) {
        // Without a request code, -1 is stored.
        return new Routing(clazz, -1);
    }

    public static Routing create(Class<? extends PMBaseActivity> clazz, int requestCode) {
        return new Routing(clazz, requestCode);
    }
}
