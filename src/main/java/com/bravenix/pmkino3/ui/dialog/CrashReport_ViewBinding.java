/*
 * Binds the crash trace text view of an inflated view to the CrashReport field and clears it again
 * in unbind(). Calling unbind() twice throws IllegalStateException, since the first call drops the
 * target reference.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class CrashReport_ViewBinding implements Unbinder {
  private CrashReport target;

  public CrashReport_ViewBinding(CrashReport target, View source) {
    this.target = target;

    target.tvTrace = Utils.findRequiredViewAsType(source, R.id.tv_crash_trace, "field 'tvTrace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrace = null;
  }
}
