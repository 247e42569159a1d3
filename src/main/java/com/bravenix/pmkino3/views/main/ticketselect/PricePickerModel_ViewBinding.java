/*
 * ButterKnife binding for PricePickerModel. It looks up the counter and name text views and both
 * picker buttons in source, then attaches debounced click listeners that call onMinusClicked and
 * onPlusClicked. unbind clears the fields and listeners, and may run only once.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class PricePickerModel_ViewBinding implements Unbinder {
  private PricePickerModel target;

  private View view2131755497;

  private View view2131755498;

  @UiThread
  public PricePickerModel_ViewBinding(final PricePickerModel target, View source) {
    this.target = target;

    View view;
    // A required view that is absent throws IllegalStateException; the quoted description names
    // the field in that message.
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_picker_counter, "field 'tvCounter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and its listener: findRequiredView fetches the view, and
    // castView checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.button_picker_less, "field 'buttonMinus' and method 'onMinusClicked'");
    target.buttonMinus = Utils.castView(view, R.id.button_picker_less, "field 'buttonMinus'", ImageButton.class);
    view2131755497 = view;
    // The debouncing listener filters rapid repeated clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_picker_more, "field 'buttonPlus' and method 'onPlusClicked'");
    target.buttonPlus = Utils.castView(view, R.id.button_picker_more, "field 'buttonPlus'", ImageButton.class);
    view2131755498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PricePickerModel target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCounter = null;
    target.tvName = null;
    target.buttonMinus = null;
    target.buttonPlus = null;

    // Clearing both listeners stops the buttons from keeping references to the model after unbind.
    view2131755497.setOnClickListener(null);
    view2131755497 = null;
    view2131755498.setOnClickListener(null);
    view2131755498 = null;
  }
}
