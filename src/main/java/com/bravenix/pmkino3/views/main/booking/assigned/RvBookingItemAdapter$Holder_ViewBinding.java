/*
 * Binds a Holder's text views and plus and minus buttons from its row layout, and routes taps on
 * the buttons to the holder's onMoreClicked and onLessClicked through debouncing click listeners.
 * The button views are kept in fields so unbind can remove their listeners, and unbind nulls every
 * bound field on the holder.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class RvBookingItemAdapter$Holder_ViewBinding implements Unbinder {
  private RvBookingItemAdapter.Holder target;

  /**
   * Kept only so unbind can remove the plus button's listener.
   */
  private View view7f0a00cc;

  /**
   * Kept only so unbind can remove the minus button's listener.
   */
  private View view7f0a00cb;

  @UiThread
  public RvBookingItemAdapter$Holder_ViewBinding(final RvBookingItemAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.tvSeatTypeName = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'tvSeatTypeName'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_picker_counter, "field 'tvCounter'", TextView.class);
    target.tvPriceGroups = Utils.findRequiredViewAsType(source, R.id.tv_assigned_pricegroups, "field 'tvPriceGroups'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_picker_more, "field 'buttonMore' and method 'onMoreClicked'");
    target.buttonMore = Utils.castView(view, R.id.button_picker_more, "field 'buttonMore'", ImageButton.class);
    view7f0a00cc = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap does not add
    // two tickets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_picker_less, "field 'buttonLess' and method 'onLessClicked'");
    target.buttonLess = Utils.castView(view, R.id.button_picker_less, "field 'buttonLess'", ImageButton.class);
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLessClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RvBookingItemAdapter.Holder target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeatTypeName = null;
    target.tvCounter = null;
    target.tvPriceGroups = null;
    target.buttonMore = null;
    target.buttonLess = null;

    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
  }
}
