/*
 * Wires the settings activity's header button to onBackClicked when constructed and removes that
 * wiring in unbind().
 */
package com.bravenix.pmkino3.views.main.settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target;

  private View buttonHeaderMenu;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks the button; the description string names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackClicked'");
    buttonHeaderMenu = view;
    // Butter Knife's debouncing listener ignores clicks that follow too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonHeaderMenu.setOnClickListener(null);
    buttonHeaderMenu = null;

    super.unbind();
  }
}
