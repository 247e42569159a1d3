/*
 * Extends the BaseActivity binding by wiring debounced clicks on the header menu button to
 * onBackClicked; unbind removes that listener before the base binding clears root.
 */
package com.bravenix.pmkino3.views.base;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class FragmentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FragmentActivity target;

  private View buttonHeaderMenu;

  public FragmentActivity_ViewBinding(final FragmentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The button is required, so a layout without it makes binding throw.
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackClicked'");
    buttonHeaderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here before touching the already cleared button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonHeaderMenu.setOnClickListener(null);
    buttonHeaderMenu = null;

    super.unbind();
  }
}
