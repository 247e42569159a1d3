/*
 * Binds the profile activity's header menu button so that a debounced click calls onBackClicked,
 * and removes that binding again on unbind.
 */
package com.bravenix.pmkino3.views.main.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileActivity target;

  private View buttonHeaderMenu;

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackClicked'");
    buttonHeaderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails, because the first one nulled target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    buttonHeaderMenu.setOnClickListener(null);
    buttonHeaderMenu = null;

    super.unbind();
  }
}
