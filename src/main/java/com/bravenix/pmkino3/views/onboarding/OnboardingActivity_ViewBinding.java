package com.bravenix.pmkino3.views.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.layer_net.stepindicator.StepIndicator;
import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;
import com.prolificinteractive.parallaxpager.ParallaxContainer;

import de.eifelkinopruem.android.R;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity target;

  private View buttonDoneView;

  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'container'", ParallaxContainer.class);
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'stepIndicator'", StepIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_done, "field 'buttonDone' and method 'onDoneClicked'");
    target.buttonDone = Utils.castView(view, R.id.button_done, "field 'buttonDone'", FloatingActionButton.class);
    buttonDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.stepIndicator = null;
    target.buttonDone = null;

    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;

    super.unbind();
  }
}
