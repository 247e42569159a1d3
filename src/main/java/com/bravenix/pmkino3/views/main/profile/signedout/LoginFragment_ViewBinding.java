/*
 * ButterKnife binding that fills LoginFragment's three fixed views from the inflated root,
 * throwing if an id is missing or has the wrong type. unbind nulls those fields and can run only
 * once.
 */
package com.bravenix.pmkino3.views.main.profile.signedout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.layoutContent = Utils.findRequiredView(source, R.id.content_layout, "field 'layoutContent'");
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.viewStub = null;
    target.progressBar = null;
  }
}
