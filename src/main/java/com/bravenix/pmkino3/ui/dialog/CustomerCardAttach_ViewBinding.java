/*
 * Finds the card ID and PIN fields in the inflated attach view and stores them on the dialog,
 * failing if either is missing or not a KinoEditText. unbind() forgets the target and then nulls
 * both fields, so a second call throws IllegalStateException.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;

import de.eifelkinopruem.android.R;

public final class CustomerCardAttach_ViewBinding implements Unbinder {
  private CustomerCardAttach target;

  public CustomerCardAttach_ViewBinding(CustomerCardAttach target, View source) {
    this.target = target;

    target.etId = Utils.findRequiredViewAsType(source, R.id.et_customercard_attach_id, "field 'etId'", KinoEditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.et_customercard_attach_pin, "field 'etPin'", KinoEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCardAttach target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.etPin = null;
  }
}
