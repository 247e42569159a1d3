/*
 * Turns a TimeRange into its localized display label from string resources. Only NEXT_WEEK needs
 * extra work: it inserts a formatted start date into its label.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;
import android.content.res.Resources;

import com.bravenix.pmkino3.utils.Time;

import de.eifelkinopruem.android.R;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class TimeRangeName {
  /**
   * Built lazily from the first Context's resources, then reused by every later call rather than
   * rebuilt each time.
   */
  private static DateTimeFormatter NEXT_WEEK_FORMATTER;

  public static String of(Context c, TimeRange tr) {
    Resources res = c.getResources();
    switch (tr) {
      case TODAY:
        return res.getString(R.string.enum_timerange_today);
      case TOMORROW:
        return res.getString(R.string.enum_timerange_tomorrow);
      case THIS_WEEK:
        return res.getString(R.string.enum_timerange_thisweek);
      case NEXT_WEEK:
        if (NEXT_WEEK_FORMATTER == null) NEXT_WEEK_FORMATTER = DateTimeFormatter.ofPattern(res.getString(R.string.format_timerange_nextweek_date));
        // The date shown is today moved forward by the range's own day offset.
        LocalDate from = Time.localDateNow().plusDays(tr.getOffset());
        return res.getString(R.string.enum_timerange_nextweek, NEXT_WEEK_FORMATTER.format(from));
      case COMING_SOON:
        return res.getString(R.string.enum_timerange_comingsoon);
      default:
        // Any constant without its own case above gets the catch-all label.
        return res.getString(R.string.enum_timerange_all);
    }
  }
}
