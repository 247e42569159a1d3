/*
 * Connects PhonePortraitLayout to its search field, filter button and filter header view, after
 * the landscape binding has run. It also sends filter button clicks to onEditFiltersClicked.
 * unbind clears these fields and removes the click listener before the parent unbinds; a second
 * call throws.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.KinoEditText;

import de.eifelkinopruem.android.R;

public class PhonePortraitLayout_ViewBinding extends PhoneLandscapeLayout_ViewBinding {
  private PhonePortraitLayout target;

  /**
   * Keeps a reference to the filter button so that unbind can remove its click listener.
   */
  private View view7f0a00c2;

  public PhonePortraitLayout_ViewBinding(final PhonePortraitLayout target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_movielist_search, "field 'etSearch'", KinoEditText.class);
    view = Utils.findRequiredView(source, R.id.button_filters, "field 'buttonFilters' and method 'onEditFiltersClicked'");
    target.buttonFilters = Utils.castView(view, R.id.button_filters, "field 'buttonFilters'", Button.class);
    view7f0a00c2 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so the presenter gets
    // one edit-filters request per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditFiltersClicked();
      }
    });
    target.layoutFilterHeaders = Utils.findRequiredView(source, R.id.layout_filter_headers, "field 'layoutFilterHeaders'");
  }

  @Override
  public void unbind() {
    PhonePortraitLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.buttonFilters = null;
    target.layoutFilterHeaders = null;

    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;

    super.unbind();
  }
}
