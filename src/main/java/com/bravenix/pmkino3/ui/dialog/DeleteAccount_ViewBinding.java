/*
 * Finds the description text, the password input and the progress bar by id inside a
 * DeleteAccount's inflated layout and writes them into its fields. unbind() sets the same three
 * fields back to null.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;

import de.eifelkinopruem.android.R;

public final class DeleteAccount_ViewBinding implements Unbinder {
  private DeleteAccount target;

  public DeleteAccount_ViewBinding(DeleteAccount target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type there, makes the bind call fail.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_login_description, "field 'tvDescription'", TextView.class);
    target.etAccountDelete = Utils.findRequiredViewAsType(source, R.id.et_account_delete, "field 'etAccountDelete'", KinoEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DeleteAccount target = this.target;
    // Clearing target first makes the binding one-shot, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.etAccountDelete = null;
    target.progressBar = null;
  }
}
