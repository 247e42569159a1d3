/*
 * Saves and restores BaseActivity's @State field previousCrashConsumed through a Bundle, under a
 * key prefixed with this class's name.
 */
package com.bravenix.pmkino3.views.base;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity$$Icepick<T extends BaseActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.bravenix.pmkino3.views.base.BaseActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // Without saved state nothing is read, so previousCrashConsumed keeps its initial false.
    if (state == null) {
      return;
    }
    target.previousCrashConsumed = H.getBoolean(state, "previousCrashConsumed");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written first, then this class's flag.
    super.save(target, state);
    H.putBoolean(state, "previousCrashConsumed", target.previousCrashConsumed);
  }
}
