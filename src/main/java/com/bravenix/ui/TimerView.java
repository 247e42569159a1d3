package com.bravenix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bravenix.timerview.R;
import com.bravenix.ui.model.SimpleTimerAdapter;
import com.bravenix.ui.model.TimerAdapter;
import com.bravenix.ui.model.TimerTick;
import com.bravenix.ui.utils.TimerUtils;

import java.lang.ref.WeakReference;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

/**
 * Timer showing the remaining hours, minutes or seconds to a given time goal.
 * <p>To display the timer, you must supply it with an adapter. See {@link TimerAdapter}
 * @see SimpleTimerAdapter
 * @see TimerUtils
 * @see TimerAdapter
 *
 */
public class TimerView extends FrameLayout {
    /**
     * Tick intervals used for updating the timer.
     * <p>
     * The default tick interval is {@link #SECONDS}.
     */
    public enum TickInterval {
        /**
         * 32 ms gives about 31 updates a second.
         */
        MILLIS   ( 32),
        SECONDS  (1000),
        MINUTES  (60000),
        HOURS    (3600000);

        final int millis;

        TickInterval(int millis) {
            this.millis = millis;
        }

        /**
         * Any value that matches no constant, such as 500, falls back to SECONDS.
         */
        static TickInterval from(int millis) {
            for(TickInterval t : values()) {
                if (t.millis == millis) {
                    return t;
                }
            }

            return SECONDS;
        }
    }

    /**
     * Holds the adapter weakly so a pending countdown does not keep it reachable; ticks after it
     * is collected only update lastTickNanos.
     */
    static final class Timer extends CountDownTimer {
        private final ZonedDateTime start;
        private final ZonedDateTime end;
        private final long fullDurationNanos;

        private long lastTickNanos;

        private final WeakReference<TimerAdapter> weakAdapter;

        Timer(ZonedDateTime start, ZonedDateTime end, TickInterval tickInterval, TimerAdapter adapter) {
            // A goal in the past is clamped to 0 ms so the timer finishes at once, while
            // fullDurationNanos keeps the negative sign.
            super(Math.max(0, Duration.between(start, end).toMillis()), tickInterval.millis);
            this.start = start;
            this.end = end;
            this.fullDurationNanos = Duration.between(start, end).toNanos();
            this.weakAdapter = new WeakReference<>(adapter);

            // Starting at the full duration means a pause before the first tick keeps the whole
            // remainder.
            this.lastTickNanos = fullDurationNanos;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            final TimerAdapter adapter = weakAdapter.get();
            if (adapter != null) {
                // The final callback to {@link #onTick} may be a few milliseconds late.
                final long totalDeltaNanos = fullDurationNanos - (millisUntilFinished * 1000000);
                // Elapsed time is subtracted from end. With 10 s in total and 7000 ms left,
                // current is end minus 3 s, so the tick shows 7 s remaining.
                final ZonedDateTime current = end.minusNanos(totalDeltaNanos);
                adapter.onTimerTick(TimerTick.deltaBetween(start, current));
            }

            // Read by pause() as the remaining time for the next Timer, in nanoseconds.
            this.lastTickNanos = millisUntilFinished * 1000000L;
        }

        @Override
        public void onFinish() {
            TimerAdapter adapter = weakAdapter.get();
            if (adapter != null) {
                // An explicit zero tick, because the last onTick may have fired up to one interval
                // before the end.
                adapter.onTimerTick(TimerTick.ZERO);
                adapter.onTimerFinish();
            }

            this.lastTickNanos = 0L;
        }
    }

    /**
     * The time goal we count our remaining duration toward.
     * We never let this go stale; null or updated as it is used.
     */
    private ZonedDateTime goal;

    /**
     * CountdownTimer cannot be paused or rewound, so a new CountdownTimer must be generated if we alter the goal or status.
     * <p>
     * This is an estimate based on the {@link Timer#lastTickNanos}
     * and used for the newly generated Timer.
     */
    private long estimatedRemainingNanos;


    private int          rootLayoutRes   = R.layout.timerview_default;
    private View         rootView                ;
    private TimerAdapter adapter                 ;

    private TickInterval tickInterval    = TickInterval.SECONDS;

    private Timer        countDownTimer          ;
    private boolean      running         = false;

    public TimerView(Context context) {
        super(context);
        init(null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TimerView);
            rootLayoutRes       = a.getResourceId(R.styleable.TimerView_timerLayout, rootLayoutRes);

            // A value of 0 means the attribute is absent, and SECONDS is kept.
            final int interval = a.getInt(R.styleable.TimerView_timerTickInterval, 0);
            if (interval > 0) {
                this.tickInterval = TickInterval.from(interval);
            }
            a.recycle();
        }

        // The editor preview uses a fixed EPOCH clock and hours, minutes and seconds fields so the
        // layout renders something.
        if (isInEditMode()) {
            final SimpleTimerAdapter.Builder adapterBuilder = new SimpleTimerAdapter.Builder(new SimpleTimerAdapter.NowTimeProvider() {
                @Override
                public ZonedDateTime getNow() {
                    return TimerUtils.EPOCH;
                }
            });
            adapterBuilder.showHours(R.id.hours);
            adapterBuilder.showMinutes(R.id.minutes);
            adapterBuilder.showSeconds(R.id.seconds);
            setAdapter(adapterBuilder.build());
        }
    }

    /**
     * Turns a pending absolute goal into remaining nanoseconds against the adapter's clock, then
     * clears it. Without an adapter the goal waits.
     */
    private void ensureGoal() {
        if (adapter != null && goal != null) {
            final TimerTick timerTick = TimerTick.deltaBetween(adapter.getNow(), goal);
            this.goal = null;
            estimatedRemainingNanos = timerTick.getDuration().toNanos();
            adapter.onTimerTick(timerTick);
        }
    }

    private Timer newTimer() {
        ensureGoal();

        final ZonedDateTime start;
        final ZonedDateTime end;

        if (adapter != null) {
            // With no adapter, start and end are both EPOCH, and the zero-length Timer finishes at
            // once with no one to notify.
            start = adapter.getNow().withZoneSameInstant(TimerUtils.UTC);
            end = start.plusNanos(estimatedRemainingNanos);
        } else {
            end = start = TimerUtils.EPOCH;
        }

        return new Timer(start, end, tickInterval, adapter);
    }

    /**
     * force restarts a running timer. pause() first cancels the old Timer so only one counts down.
     */
    private synchronized void start(boolean force) {
        if (!running || force) {
            pause();
        } else {
            return ;
        }

        this.countDownTimer = newTimer();
        this.countDownTimer.start();
        this.running = true;
        Log.d("TimerView", "start");
    }

    private synchronized void pause(boolean force) {
        if (running || force) { // Be sure to clean up reference to Timer!
            if (countDownTimer != null) {
                Log.d("TimerView", "pause");
                countDownTimer.cancel();
                // The remainder comes from the last tick, so it can trail real time by up to one
                // tick interval, about 1 s with SECONDS.
                this.estimatedRemainingNanos = countDownTimer.lastTickNanos;
                countDownTimer = null;
                this.running = false;
            }
        }
    }

    /**
     * Sets the adapter for this view and binds {@link #rootView} to it.
     *
     * @param adapter the TimerAdapter
     * @see #rootLayoutRes
     */
    public void setAdapter(TimerAdapter adapter) {
        // The old adapter is unbound before it is replaced.
        if (this.adapter != null) {
            this.adapter.unbind();
        }

        this.adapter = adapter;

        if (this.adapter != null) {
            // The root view is inflated once and reused by later adapters.
            if (rootView == null) {
                rootView = LayoutInflater.from(getContext()).inflate(rootLayoutRes, this, false);
                final LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                addView(rootView, layoutParams);
            }
            this.adapter.bind(rootView);

            ensureGoal();

            // Shows the current remainder right away, even while stopped.
            final ZonedDateTime start = adapter.getNow();
            final ZonedDateTime end = start.plusNanos(estimatedRemainingNanos);
            this.adapter.onTimerTick(TimerTick.deltaBetween(start, end));
        }
    }

    /**
     * Sets the goal (target time instant) whose temporal difference against {@link TimerAdapter#getNow()}
     * will be displayed in this view.
     * <br>
     * Although it has no UI ramifications, this method stops the timer while it updates,
     * and resumes it when the update is complete (if it was started previously).
     * <p>
     * If you wish to simply decrement the existing goal by some duration,
     * you can use {@link #start()} and {@link #pause()} instead.
     *
     * @param goal the goal to display
     */
    public void setGoal(ZonedDateTime goal) {
        final boolean wasRunning = running;
        if (wasRunning) {
            pause();
        }

        // While running, the goal is stored and start() consumes it through newTimer() and
        // ensureGoal().
        if (wasRunning) {
            this.goal = goal;
            start();
        } else {
            if (adapter != null) {
                final ZonedDateTime start = adapter.getNow();
                if (goal == null) {
                    // A null goal means zero remaining.
                    goal = start;
                }

                final TimerTick timerTick = TimerTick.deltaBetween(start, goal);
                estimatedRemainingNanos = timerTick.getDuration().toNanos();

                adapter.onTimerTick(timerTick);
            } else {
                // Without an adapter there is no clock, so the goal waits for setAdapter or start.
                this.goal = goal;
            }
        }
    }

    /**
     * Change the tickinterval of the timer. If the timer is currently set to tick
     * at an interval different than the minimum necessity, the view will unnecessarily
     * be refreshed more frequently than necessary.
     * <p>
     * @see TickInterval
     */
    public void setTickInterval(TickInterval tickInterval) {
        final boolean wasRunning = running;
        if (wasRunning) {
            pause();
        }
        this.tickInterval = tickInterval;
        if (wasRunning) {
            start();
        }
    }

    /**
     * Starts this timer if it is not already running.
     * If the goal was changed prior to this time but not started,
     * the timer will begin to countdown from that start to the new goal.
     */
    public void start() {
        start(false);
    }

    /**
     * Pauses the timer, if it is running.
     */
    public void pause() {
        pause(false);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(superState);

        savedState.running = running;
        // Saved as milliseconds and mapped back with TickInterval.from on restore.
        savedState.tickIntervalMs = tickInterval.millis;

        // Pause so the remaining duration is captured from the running timer.
        if (savedState.running) {
            pause(true);
        }

        // The remaining duration is saved rather than an absolute goal.
        savedState.estimatedRemainingNanos = this.estimatedRemainingNanos;

        if (savedState.running) {
            // Forced, because pause(true) cleared running; the timer keeps going after a save.
            start(true);
        }

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.estimatedRemainingNanos = savedState.estimatedRemainingNanos;
        this.running = savedState.running;
        this.tickInterval = TickInterval.from(savedState.tickIntervalMs);

        if (running) {
            // Forced, because running was just set to true with no Timer behind it, and a plain
            // start() would return early.
            start(true);
        } else if (this.adapter != null) {
            final ZonedDateTime start = this.adapter.getNow();
            final ZonedDateTime end = start.plusNanos(estimatedRemainingNanos);
            this.adapter.onTimerTick(TimerTick.deltaBetween(start, end));
        }
    }

    static final class SavedState extends BaseSavedState {

        long estimatedRemainingNanos;
        boolean running;
        int tickIntervalMs;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the same order as writeToParcel: superclass state first, then the bundle.
            final Bundle bigDataBundle            = in.readBundle(SavedState.class.getClassLoader());
            // The "goal" key holds the remaining nanoseconds, not an absolute time; the keys must
            // match writeToParcel.
            this.estimatedRemainingNanos = bigDataBundle.getLong("goal");
            this.running = bigDataBundle.getBoolean("running");
            this.tickIntervalMs = bigDataBundle.getInt("interval");
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            final Bundle bigDataBundle            = new Bundle();
            bigDataBundle.putLong("goal", estimatedRemainingNanos);
            bigDataBundle.putBoolean("running", running);
            bigDataBundle.putInt("interval", tickIntervalMs);

            out.writeBundle(bigDataBundle);
        }

        public static final Creator<SavedState> CREATOR
                = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
