/*
 * Watches minute-tick broadcasts and emits a DateChanged event through the app's event stream when
 * the local date differs from the date seen on the previous tick.
 */
package com.bravenix.pmkino3.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.models.event.DateChanged;
import com.bravenix.pmkino3.utils.Time;

import org.threeten.bp.LocalDate;

public class DateChangeReceiver extends BroadcastReceiver {

    private LocalDate today;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The first broadcast only seeds the stored date, so it cannot report a change by itself.
        if (today == null) {
            today = Time.localDateNow();
        }
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            LocalDate date = Time.localDateNow();
            if (!date.isEqual(today)) {
                App.daggerComponent(context).eventStream().emit(new DateChanged(date));
            }
            today = date;
        }
    }
}
