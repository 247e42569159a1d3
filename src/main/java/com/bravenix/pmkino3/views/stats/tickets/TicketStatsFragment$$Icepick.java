/*
 * Saves and restores the fragment's date, chart id and sort code in a Bundle, passing the date
 * through the LocalDate bundler and storing the two ints directly. Restore does nothing on a null
 * Bundle; otherwise it sets the fields before the superclass restores its part. Save writes the
 * superclass's part first.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import android.os.Bundle;

import com.bravenix.pmkino3.utils.bundler.LocalDateBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class TicketStatsFragment$$Icepick<T extends TicketStatsFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H;

  static {
    BUNDLERS.put("date", new LocalDateBundler());
    H = new Injector.Helper("com.bravenix.pmkino3.views.stats.tickets.TicketStatsFragment$$Icepick.", BUNDLERS);
  }

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.date = (LocalDate) H.getWithBundler(state, "date");
    target.currentChartId = H.getInt(state, "currentChartId");
    target.sortMethod = H.getInt(state, "sortMethod");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "date", target.date);
    H.putInt(state, "currentChartId", target.currentChartId);
    H.putInt(state, "sortMethod", target.sortMethod);
  }
}
