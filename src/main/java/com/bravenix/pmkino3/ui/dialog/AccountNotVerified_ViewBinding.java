/*
 * Looks up the progress bar and the description text in the inflated dialog view and stores them
 * on the dialog; unbind() nulls both again. The target reference is dropped on the first unbind(),
 * so a second call throws IllegalStateException.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class AccountNotVerified_ViewBinding implements Unbinder {
  private AccountNotVerified target;

  public AccountNotVerified_ViewBinding(AccountNotVerified target, View source) {
    this.target = target;

    // A required lookup fails if no view with this id and type exists in the layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountNotVerified target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvDescription = null;
  }
}
