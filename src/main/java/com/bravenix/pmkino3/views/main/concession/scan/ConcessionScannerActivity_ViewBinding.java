/*
 * Binds two required views of the scanner activity to its click handlers and detaches them again.
 * The constructor lets the base binding run first. It then looks up the flash button and the
 * header menu button and wraps each handler call in a debouncing listener. Each view is kept in a
 * field so unbind can remove exactly those listeners before it delegates to the base class.
 */
package com.bravenix.pmkino3.views.main.concession.scan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public final class ConcessionScannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConcessionScannerActivity target;

  private View view7f0a0146;

  private View view7f0a00c3;

  public ConcessionScannerActivity_ViewBinding(ConcessionScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_flash, "method 'onFlashClick'");
    view7f0a0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_header_menu, "method 'onBackClicked'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws here instead of silently doing
    // nothing.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;

    super.unbind();
  }
}
