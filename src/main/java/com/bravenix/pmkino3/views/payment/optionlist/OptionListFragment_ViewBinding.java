/*
 * Connects the progress bar and the option RecyclerView to the list fragment's fields, and clears
 * them again. The constructor looks up each view by id under the given root. It throws if a view
 * is missing or has the wrong type. unbind may be called only once.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.ui.Rv;

import de.eifelkinopruem.android.R;

public class OptionListFragment_ViewBinding implements Unbinder {
  private OptionListFragment target;

  @UiThread
  public OptionListFragment_ViewBinding(OptionListFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_paymentoptions, "field 'rvOptions'", Rv.class);
  }

  @Override
  public void unbind() {
    OptionListFragment target = this.target;
    // target is nulled by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rvOptions = null;
  }
}
