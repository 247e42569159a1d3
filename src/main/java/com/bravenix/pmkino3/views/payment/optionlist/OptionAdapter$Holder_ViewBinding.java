/*
 * Connects the two views of a payment option row to the holder's fields, and clears them again.
 * The constructor looks up each view by id under the given root. It throws if a view is missing or
 * has the wrong type. unbind may be called only once per binding.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class OptionAdapter$Holder_ViewBinding implements Unbinder {
  private OptionAdapter.Holder target;

  @UiThread
  public OptionAdapter$Holder_ViewBinding(OptionAdapter.Holder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_option_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_option_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OptionAdapter.Holder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIcon = null;
  }
}
