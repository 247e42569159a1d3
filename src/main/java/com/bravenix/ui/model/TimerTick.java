package com.bravenix.ui.model;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

/**
 * Data used to pass timer tick values.
 *
 */
public final class TimerTick {
    /**
     * A shared tick where every part reads 0.
     */
    public static final TimerTick ZERO = TimerTick.create(Duration.ZERO);

    private Duration duration;

    private TimerTick(Duration duration) {
        this.duration = duration;
    }

    static TimerTick create(Duration duration) {
        return new TimerTick(duration);
    }

    /**
     * If endTime is before startTime, the parts come out negative, because % keeps the sign of the
     * dividend.
     */
    public static TimerTick deltaBetween(ZonedDateTime startTime, ZonedDateTime endTime) {
        return create(Duration.between(startTime, endTime));
    }

    /**
     * Get seconds part
     */
    public long getSeconds() {
        // Each part is the remainder within its unit. For example, 26h 3m 7.25s reads as hours 2,
        // minutes 3, seconds 7, millis 250.
        return duration.getSeconds() % 60;
    }

    /**
     * Get milliseconds part
     */
    public long getMillis() {
        return duration.toMillis() % 1000;
    }

    /**
     * Get minutes part
     */
    public long getMinutes() {
        return duration.toMinutes() % 60;
    }

    /**
     * Get hours part
     *
     */
    public long getHours() {
        // Whole days are dropped, so 26 hours reads as 2.
        return duration.toHours() % 24;
    }

    /**
     * Gets the duration of time between two defined times.
     * Provides {@link org.threeten.bp.Duration} object that allows access to all other forms of value
     * representation
     */
    public Duration getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return duration.toString();
    }
}
