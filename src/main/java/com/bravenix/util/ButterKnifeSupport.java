/*
 * Binds views through ButterKnife when that library is on the classpath, and otherwise returns an
 * unbinder that does nothing, so callers can always call unbind. Whether the library is present is
 * checked once, by class name, during static initialization.
 */
package com.bravenix.util;

import android.view.View;

import butterknife.ButterKnife;

public class ButterKnifeSupport {


  public static Unbinder bind(final Object target, final View source) {
    if (BUTTERKNIFE_SUPPORTED) {
      final butterknife.Unbinder butterKnifeUnbinder = ButterKnife.bind(target, source);
      return new Unbinder() {
        @Override
        public void unbind() {
          butterKnifeUnbinder.unbind();
        }
      };
    }
    return NO_OP_UNBINDER;
  }

  private static final Unbinder NO_OP_UNBINDER = new Unbinder() {
    @Override
    public void unbind() {

    }
  };
  private static final boolean BUTTERKNIFE_SUPPORTED;

  static {
    boolean supported;
    try {
      // A ClassNotFoundException here marks binding as unsupported instead of failing class
      // loading.
      Class.forName("butterknife.ButterKnife");
      supported = true;
    } catch (ClassNotFoundException e) {
      supported = false;
    }
    BUTTERKNIFE_SUPPORTED = supported;
  }

  public interface Unbinder {
    void unbind();
  }
}
