/*
 * Binds SelectedBookingFragment to its inflated layout. It looks up each required view, casts it
 * to the field's type, and attaches debounced click handlers for proceed and the two mode buttons.
 * It also reads the FSK flag and the button padding from the source view's resources. unbind nulls
 * the fragment's view fields and detaches the listeners, and a second call throws
 * IllegalStateException.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.TheatreView;

import de.eifelkinopruem.android.R;

public class SelectedBookingFragment_ViewBinding implements Unbinder {
  private SelectedBookingFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View proceedView;
  private View groupModeView;
  private View singleModeView;

  public SelectedBookingFragment_ViewBinding(final SelectedBookingFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rgModes = Utils.findRequiredViewAsType(source, R.id.rg_theatre_modes, "field 'rgModes'", RadioGroup.class);
    target.theatreView = Utils.findRequiredViewAsType(source, R.id.theatre_view, "field 'theatreView'", TheatreView.class);
    // The proceed text view is found under id tv_wheel and cast in a second step, so the same view
    // fills the field and gets the click handler.
    view = Utils.findRequiredView(source, R.id.tv_wheel, "field 'tvProceed' and method 'onProceedClicked'");
    target.tvProceed = Utils.castView(view, R.id.tv_wheel, "field 'tvProceed'", TextView.class);
    proceedView = view;
    // Debounced, so quick repeated taps do not each call onProceedClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
    target.layoutChoice = Utils.findRequiredView(source, R.id.layout_choice, "field 'layoutChoice'");
    target.layoutChoiceButtons = Utils.findRequiredViewAsType(source, R.id.layout_choice_buttons, "field 'layoutChoiceButtons'", LinearLayout.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    // The mode radio buttons are bound only for clicks and are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.rb_theatre_mode_group, "method 'onGroupModeClicked'");
    groupModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_theatre_mode_single, "method 'onSingleModeClicked'");
    singleModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleModeClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.applyFskFilters = res.getBoolean(R.bool.apply_fsk_filters);
    target.buttonPadding = res.getDimensionPixelSize(R.dimen.button_padding);
  }

  @Override
  public void unbind() {
    SelectedBookingFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails at the check above.
    this.target = null;

    target.progressBar = null;
    target.rgModes = null;
    target.theatreView = null;
    target.tvProceed = null;
    target.layoutChoice = null;
    target.layoutChoiceButtons = null;
    target.tvChoice = null;

    proceedView.setOnClickListener(null);
    proceedView = null;
    groupModeView.setOnClickListener(null);
    groupModeView = null;
    singleModeView.setOnClickListener(null);
    singleModeView = null;
  }
}
