/*
 * Binds PaymentActivity's progress bar and wires the header menu button to onBackClicked. unbind
 * clears the target first, so a second unbind throws.
 */
package com.bravenix.pmkino3.views.payment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public class PaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentActivity target;

  private View buttonHeaderMenuView;

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackClicked'");
    buttonHeaderMenuView = view;
    // The debouncing listener drops rapid repeat taps, so the cancel dialog is not opened several
    // times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    buttonHeaderMenuView.setOnClickListener(null);
    buttonHeaderMenuView = null;

    // Base bindings are released last, the reverse of the constructor, where the base binds first.
    super.unbind();
  }
}
