/*
 * Drives up to four text views from timer ticks, with a Builder collecting view ids, digit widths,
 * finish listeners and the clock source. The base class's bind runs onBind, which looks up the
 * views by id; each tick then writes the tick's hour, minute, second and millisecond parts into
 * whichever views were found; and onUnbind drops them. Ticks before bind or after unbind show
 * nothing, because updateText skips null views.
 */
package com.bravenix.ui.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.ZonedDateTime;

/**
 * Timer adapter that works by updating provided text views.
 */
public final class SimpleTimerAdapter extends TimerAdapter {
    private final NowTimeProvider nowTimeProvider;
    private final List<OnFinishListener> finishListeners;
    private final String hoursDigitFormat;
    private final String minutesDigitFormat;
    private final String secondsDigitFormat;
    private final String millisDigitFormat;
    private final int hoursIdRes;
    private final int minutesIdRes;
    private final int secondsIdRes;
    private final int millisIdRes;

    private TextView hours;
    private TextView minutes;
    private TextView seconds;
    private TextView millis;

    private SimpleTimerAdapter(Builder builder) {
        this.nowTimeProvider = builder.nowTimeProvider;
        // The builder's list is kept by reference, so listeners added to the builder after build
        // also reach this adapter; with no listener added, an empty list makes onTimerFinish do
        // nothing.
        this.finishListeners = builder.listeners != null
                ? builder.listeners
                : Collections.emptyList();
        // With the builder defaults this gives "%02d" for hours, minutes and seconds and "%03d"
        // for millis; a digit count of zero or less gives null, which hides that part.
        this.hoursDigitFormat = makeFormat(builder.hoursDigits);
        this.minutesDigitFormat = makeFormat(builder.minutesDigits);
        this.secondsDigitFormat = makeFormat(builder.secondsDigits);
        this.millisDigitFormat = makeFormat(builder.millisDigits);
        this.hoursIdRes = builder.hoursIdRes;
        this.minutesIdRes = builder.minutesIdRes;
        this.secondsIdRes = builder.secondsIdRes;
        this.millisIdRes = builder.millisIdRes;
    }

    @Override
    public ZonedDateTime getNow() {
        // Delegates on every call, so the provider given to the Builder must be non-null before
        // this is used.
        return nowTimeProvider.getNow();
    }

    @Override
    public void onBind(View parentView) {
        // An id of 0, the builder default when no show method was called, leaves the field null
        // and that part is never updated.
        if (hoursIdRes > 0) {
           hours = parentView.findViewById(hoursIdRes);
        }

        if (minutesIdRes > 0) {
            minutes = parentView.findViewById(minutesIdRes);
        }

        if (secondsIdRes > 0) {
            seconds = parentView.findViewById(secondsIdRes);
        }

        if (millisIdRes > 0) {
            millis = parentView.findViewById(millisIdRes);
        }
    }

    @Override
    public void onUnbind() {
        // Later ticks become no-ops until onBind runs again.
        hours = null;
        minutes = null;
        seconds = null;
        millis = null;
    }

    @Override
    public void onTimerTick(TimerTick tick) {
        // TimerTick reduces each part by its unit, e.g. a duration of 90061.5 seconds gives hours
        // 1, minutes 1, seconds 1 and millis 500, shown as "01", "01", "01" and "500".
        updateText(hours, tick.getHours(), hoursDigitFormat);
        updateText(minutes, tick.getMinutes(), minutesDigitFormat);
        updateText(seconds, tick.getSeconds(), secondsDigitFormat);
        updateText(millis, tick.getMillis(), millisDigitFormat);
    }

    @Override
    public void onTimerFinish() {
        for (OnFinishListener l : finishListeners) {
            l.onFinish();
        }
    }

    private String makeFormat(int numOfDigits) {
        // For example 2 gives "%02d", so 5 prints as "05"; a wider value is not cut, so 123 prints
        // as "123".
        if (numOfDigits <= 0) {
            return null;
        }
        return "%0" + numOfDigits + "d";
    }

    private void updateText(TextView view, long value, String valueFormat) {
        if (view == null) {
            return;
        }
        // A found view with a null format is hidden on every tick rather than written to.
        if (valueFormat == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(String.format(Locale.getDefault(), valueFormat, value));
            view.setVisibility(View.VISIBLE);
        }
    }

    public interface NowTimeProvider {
        /** Returns the current time */
        ZonedDateTime getNow();
    }

    public interface OnFinishListener {
        /** Called when timer is finished */
        void onFinish();
    }

    public static final class Builder {
        private NowTimeProvider nowTimeProvider;
        private List<OnFinishListener> listeners;
        private int hoursIdRes;
        private int minutesIdRes;
        private int secondsIdRes;
        private int millisIdRes;
        private int hoursDigits = 2;
        private int minutesDigits = 2;
        private int secondsDigits = 2;
        private int millisDigits = 3;

        /**
         * getNow forwards to this provider on each call.
         */
        public Builder(NowTimeProvider nowProvider) {
            this.nowTimeProvider = nowProvider;
        }

        public Builder showHours(@IdRes int textViewIdRes) {
            this.hoursIdRes = textViewIdRes;
            return this;
        }

        public Builder showMinutes(@IdRes int textViewIdRes) {
            this.minutesIdRes = textViewIdRes;
            return this;
        }

        public Builder showSeconds(@IdRes int textViewIdRes) {
            this.secondsIdRes = textViewIdRes;
            return this;
        }

        public Builder displayMinutesDigits(int minutesDigits) {
            this.minutesDigits = minutesDigits;
            return this;
        }

        public Builder displaySecondsDigits(int secondsDigits) {
            this.secondsDigits = secondsDigits;
            return this;
        }

        public Builder addOnFinishListener(OnFinishListener listener) {
            // The list is created lazily and allows duplicates; a listener added twice is called
            // twice per finish.
            if (listeners == null) {
                listeners = new ArrayList<>(4);
            }
            listeners.add(listener);
            return this;
        }

        public SimpleTimerAdapter build() {
            return new SimpleTimerAdapter(this);
        }
    }
}
