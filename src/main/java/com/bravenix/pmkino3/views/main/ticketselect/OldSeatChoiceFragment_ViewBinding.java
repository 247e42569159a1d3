/*
 * ButterKnife binding for the fragment. It looks up content_layout, wires the continue view's
 * click to onContinueClicked, and reads the FSK-filter flag and base info color from resources
 * into fields that onViewCreated uses.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class OldSeatChoiceFragment_ViewBinding implements Unbinder {
  private OldSeatChoiceFragment target;

  private View view2131296490;

  @UiThread
  public OldSeatChoiceFragment_ViewBinding(final OldSeatChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'layoutContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onContinueClicked'");
    view2131296490 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so one burst of taps
    // triggers continue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // These values come from resources, so they can differ by resource qualifier without any
    // extra.
    target.applyFskFilters = res.getBoolean(R.bool.apply_fsk_filters);
    target.bgInfoColorBase = ContextCompat.getColor(context, R.color.bg_seatchoice_types_base);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldSeatChoiceFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
