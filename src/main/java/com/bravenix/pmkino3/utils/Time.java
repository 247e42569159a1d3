/*
 * Gives the app one injectable clock. initialize stores a ClockProvider on its first call only and
 * ignores later calls. The now methods then read the current date or time from that provider's
 * clock. Calling any of them before initialize throws NullPointerException, because clockProvider
 * is still null.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;

import com.bravenix.pmkino3.controllers.time.ClockProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public final class Time
{
    private static ClockProvider    clockProvider;

    public static final ZoneId UTC = ZoneId.of("UTC");

    private static AtomicBoolean    initialized = new AtomicBoolean(false);

    public static void initialize(@NonNull final ClockProvider clockProvider)
    {
        // Only the first call stores a provider; any later provider is ignored.
        if (!initialized.get()) {
            initialized.set(true);
            Time.clockProvider = clockProvider;
        }
    }

    /*
     * Time providers.
     */

    @NonNull
    public static LocalDate localDateNow()
    {
        return LocalDate.now(clockProvider.getClock());
    }

    @NonNull
    public static LocalDateTime localDateTimeNow()
    {
        return LocalDateTime.now(clockProvider.getClock());
    }

    @NonNull
    public static ZonedDateTime zonedDateTimeNow()
    {
        return ZonedDateTime.now(clockProvider.getClock());
    }
}
