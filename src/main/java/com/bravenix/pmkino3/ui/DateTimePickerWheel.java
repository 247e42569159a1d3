/*
 * Compound view with three vertical wheels for day, hour and minute; getTime combines their
 * positions into a LocalDateTime. The day wheel is a huge virtual list whose centre index 67108863
 * stands for the date at construction, and any index maps to that date plus (index − 67108863)
 * days. A wheel moved by the user notifies the single OnChangedListener. setTime moves all three
 * wheels under a flag that mutes these per-wheel notifications, then notifies once itself.
 */
package com.bravenix.pmkino3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.bravenix.pmkino3.utils.Time;

import de.eifelkinopruem.android.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class DateTimePickerWheel extends LinearLayout implements OnWheelChangedListener {

    /**
     * True only while setTime runs; onChanged checks it so that one programmatic update doesn't
     * trigger up to three callbacks.
     */
    private final AtomicBoolean programmaticallySetTime = new AtomicBoolean(false);
    private WheelVerticalView wheelDay;
    private WheelVerticalView wheelHour;
    private WheelVerticalView wheelMinute;

    private DayArrayAdapter dayAdapter;
    private OnChangedListener listener;

    public DateTimePickerWheel(Context context) {
        super(context);
        init();
    }

    public DateTimePickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateTimePickerWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor nothing is inflated and the wheels and the adapter stay null.
        if (isInEditMode()) {
            return;
        }
        // Inflated without attaching; the finished view is added as this layout's child at the end
        // of init.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wheel_date_time_picker, this, false);

        wheelDay = view.findViewById(R.id.wheel_datetime_day);
        wheelHour = view.findViewById(R.id.wheel_datetime_hour);
        wheelMinute = view.findViewById(R.id.wheel_datetime_minute);

        // All wheels start at the current time, and the day adapter is anchored to today's date.
        final LocalDateTime now = Time.localDateTimeNow();
        final int nowHour = now.getHour();
        final int nowMinute = now.getMinute();

        // init wheel adapters and listeners
        dayAdapter = new DayArrayAdapter(getContext(), now.toLocalDate());
        wheelDay.setViewAdapter(dayAdapter);
        // The centre of 134217727 items (2 × 67108863 + 1) shows "today" and lets the user scroll
        // about 67 million days in either direction.
        wheelDay.setCurrentItem(67108863);
        wheelDay.addChangingListener(this);

        AbstractWheelTextAdapter wcAdapter;
        // Hour
        wcAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d");
        wcAdapter.setItemResource(R.layout.wheel_item_datetime_time);
        wcAdapter.setItemTextResource(R.id.tv_wheel_item);
        // Cyclic, so scrolling past 23 wraps to 0 without moving the day wheel. Item indexes equal
        // hour values because the adapter starts at 0.
        wheelHour.setCyclic(true);
        wheelHour.setViewAdapter(wcAdapter);
        wheelHour.setCurrentItem(nowHour);
        wheelHour.addChangingListener(this);

        // Minute
        wcAdapter = new NumericWheelAdapter(getContext(), 0, 59, "%02d");
        wcAdapter.setItemResource(R.layout.wheel_item_datetime_time);
        wcAdapter.setItemTextResource(R.id.tv_wheel_item);
        wheelMinute.setCyclic(true);
        wheelMinute.setViewAdapter(wcAdapter);
        wheelMinute.setCurrentItem(nowMinute);
        wheelMinute.addChangingListener(this);

        addView(view);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    public void setTime(LocalDateTime ldt) {
        programmaticallySetTime.set(true);
        wheelHour.setCurrentItem(ldt.getHour());
        wheelMinute.setCurrentItem(ldt.getMinute());
        // The day index is the day count from the anchor plus the centre; e.g. two days after the
        // anchor gives 67108865.
        wheelDay.setCurrentItem(dayAdapter.getIndexRelativeToNow(ldt.toLocalDate()));
        if (listener != null) {
            // A single notification after all three wheels have moved, since the per-wheel
            // callbacks are muted by the flag.
            listener.onChanged(this);
        }
        programmaticallySetTime.set(false);
    }

    public LocalDateTime getTime() {
        // Hour and minute are read straight from the item indexes because both adapters start at
        // 0.
        final LocalTime localTime = LocalTime.of(wheelHour.getCurrentItem(), wheelMinute.getCurrentItem());
        final LocalDate localDate = dayAdapter.getDateAtIndex(wheelDay.getCurrentItem());
        return localDate.atTime(localTime);
    }

    // OnWheelChangedListener

    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (listener != null && !programmaticallySetTime.get()) {
            listener.onChanged(this);
        }
    }

    /**
     * Renders day labels for the virtual day list. The anchor date is fixed when the adapter is
     * built, so index 67108863 keeps meaning that date even after the clock passes midnight.
     */
    private static class DayArrayAdapter extends AbstractWheelTextAdapter {

        private final LocalDate now;
        private final DateTimeFormatter dtf;
        private final String textToday;

        DayArrayAdapter(Context context, LocalDate now) {
            super(context, R.layout.wheel_item_datetime_day, 0);
            this.now = now;
            setItemTextResource(R.id.tv_wheel_item);
            // The label format pattern comes from a string resource, so it can differ by locale.
            dtf = DateTimeFormatter.ofPattern(context.getString(R.string.global_format_datetime_picker));
            textToday = context.getString(R.string.enum_timerange_today);
        }

        /**
         * Return the date at a specific index (relative to <code>now</code>).
         *
         * @param index The logical index
         * @return the resulting {@link LocalDate}
         */
        LocalDate getDateAtIndex(int index) {
            int indexOffset = getIndexOffsetOfPosition(index);
            return now.plusDays(indexOffset);
        }

        /**
         * Returns the logical index of a certain date (relative to <code>now</code>}.
         *
         * @param date the {@link LocalDate} you're looking for
         * @return the logical index
         */
        int getIndexRelativeToNow(LocalDate date) {
            // Counts whole days and is negative for dates before the anchor; e.g. three days
            // earlier gives 67108860.
            long nDaysToAdd = ChronoUnit.DAYS.between(now, date);
            return (int) nDaysToAdd + 67108863;
        }

        /**
         * Overriden to get {@link TextView} and render the text labels
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            final View view = super.getItem(index, cachedView, parent);
            TextView tvWheelText = view.findViewById(R.id.tv_wheel_item);
            final int indexOffset = getIndexOffsetOfPosition(index);
            String text;
            // Offset 0 shows the localized "today" text instead of a formatted date.
            if (indexOffset == 0) {
                text = textToday;
            } else {
                LocalDate ld = now.plusDays(indexOffset);
                text = dtf.format(ld);
            }
            tvWheelText.setText(text);
            return view;
        }

        /**
         * Computes the logical offset to the current date from any index position.
         *
         * @param index the index that should be converted
         * @return the offset in days (because needed with LocalDate#plusDays)
         */
        private int getIndexOffsetOfPosition(int index) {
            // Inverse of getIndexRelativeToNow; e.g. index 67108860 gives −3, three days before
            // the anchor.
            return index - 67108863;
        }

        @Override
        public int getItemsCount() {
            return 134217727;
        }

        @Override
        public CharSequence getItemText(int index) {
            // will never be used; that's ugly
            return "";
        }
    }

    public interface OnChangedListener {
        /**
         * Gets called when the selected date or time has changed.
         * The new time can be retrieven using {@link DateTimePickerWheel#getTime()}
         *
         * @param v the {@link DateTimePickerWheel} instance that invoked the listener
         */
        void onChanged(DateTimePickerWheel v);
    }
}
