/*
 * Binds SelectorActivity's cinema list, progress bar and map view from the layout, reads its map
 * padding, and clears the three view fields again on unbind.
 */
package com.bravenix.pmkino3.views.selector;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;
import com.bravenix.ui.Rv;

import de.eifelkinopruem.android.R;

public class SelectorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectorActivity target;

  public SelectorActivity_ViewBinding(SelectorActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.rvCinemas = Utils.findRequiredViewAsType(source, R.id.rv_cinemas, "field 'rvCinemas'", Rv.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);

    target.mapPadding = source.getContext().getResources().getDimensionPixelSize(R.dimen.map_padding);
  }

  @Override
  public void unbind() {
    SelectorActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mapPadding is left as is, since it holds a plain int rather than a view.
    target.rvCinemas = null;
    target.progressBar = null;
    target.mapView = null;

    super.unbind();
  }
}
