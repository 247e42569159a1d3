/*
 * Saves and restores the from and to dates of a SalesStatsFragment in a Bundle, converting each
 * LocalDate through one shared LocalDateBundler. save writes the superclass state first and then
 * the two dates. restore does nothing for a null bundle; otherwise it reads both dates and then
 * lets the superclass restore its own fields.
 */
package com.bravenix.pmkino3.views.stats.sales;

import android.os.Bundle;

import com.bravenix.pmkino3.utils.bundler.LocalDateBundler;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class SalesStatsFragment$$Icepick<T extends SalesStatsFragment> extends Injector.Object<T> {
  private static final Bundler<LocalDate> BUNDLER$$0 = new LocalDateBundler();
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  /**
   * The helper looks up bundlers in BUNDLERS by field name, so the keys put below must match the
   * names used in save and restore.
   */
  private static final Injector.Helper H = new Injector.Helper("com.bravenix.pmkino3.views.stats.sales.SalesStatsFragment$$Icepick.", BUNDLERS);
  static {
    BUNDLERS.put("dateFrom", BUNDLER$$0);
    BUNDLERS.put("dateTo", BUNDLER$$0);
  }
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.dateFrom = (LocalDate) H.getWithBundler(state, "dateFrom");
    target.dateTo = (LocalDate) H.getWithBundler(state, "dateTo");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "dateFrom", target.dateFrom);
    H.putWithBundler(state, "dateTo", target.dateTo);
  }
}
