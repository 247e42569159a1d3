/*
 * Forwards single taps from a GestureDetector to one callback. The flag chosen at construction
 * decides when it fires: on the raw tap-up, or only after the detector confirms the tap did not
 * start a double tap.
 */
package com.bravenix.pmkino3.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bravenix.pmkino3.functions.Func1;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {

    private final Func1<MotionEvent, Boolean> func;
    private final boolean waitUntilConfirmed;

    public TapListener(Func1<MotionEvent, Boolean> func) {
        this(func, false);
    }

    public TapListener(Func1<MotionEvent, Boolean> func, boolean waitUntilConfirmed) {
        this.func = func;
        this.waitUntilConfirmed = waitUntilConfirmed;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // In confirmed mode this returns false and leaves the event unconsumed. Otherwise the
        // callback's Boolean decides whether the tap is consumed.
        return waitUntilConfirmed?false:func.call(e);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return waitUntilConfirmed?func.call(e):false;
    }

}
