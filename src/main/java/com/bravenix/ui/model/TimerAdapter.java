package com.bravenix.ui.model;

import android.view.View;

import org.threeten.bp.ZonedDateTime;

/**
 * Base class for timer adapters
 */
public abstract class TimerAdapter {
    /**
     * Binds the adapter to the given parent view.
     */
    public final void bind(View parentView) {
        // Final pass-throughs: subclasses hook in through onBind and onUnbind only.
        onBind(parentView);
    }

    /**
     * Unbinds the adapter from its views.
     */
    public final void unbind() {
        // After this, the subclass should drop its view references.
        onUnbind();
    }

    /**
     * Get current time as {@link ZonedDateTime} instance.
     */
    public abstract ZonedDateTime getNow();

    /**
     * Called on timer ticks.
     */
    public abstract void onTimerTick(TimerTick tick);

    /**
     * Called when the timer is finished.
     */
    public abstract void onTimerFinish();

    /**
     * Called when adapter is bound to a parent view.
     */
    public abstract void onBind(View parentView);

    /**
     * Called when a bound adapter is about to be unbound.
     */
    public abstract void onUnbind();
}
