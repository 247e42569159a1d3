/*
 * Saves and restores InfoActivity's selectedDate in a Bundle as a Serializable value. It chains to
 * the BaseActivity handler so inherited state travels in the same Bundle.
 */
package com.bravenix.pmkino3.views.main.info;

import android.os.Bundle;

import com.bravenix.pmkino3.views.base.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class InfoActivity$$Icepick<T extends InfoActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  /**
   * The qualified class name ending in a dot is given as the key prefix, which keeps the
   * "selectedDate" entry apart from keys other handlers write to the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.bravenix.pmkino3.views.main.info.InfoActivity$$Icepick.", BUNDLERS);

  @Override @SuppressWarnings({ "unchecked", "deprecation" })
  public void restore(T target, Bundle state) {
    // A null Bundle leaves every field untouched, because the super call is skipped as well.
    if (state == null) return;
    target.selectedDate = (LocalDate) H.getSerializable(state, "selectedDate");
    super.restore(target, state);
  }

  @Override @SuppressWarnings("deprecation")
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "selectedDate", target.selectedDate);
  }

}
