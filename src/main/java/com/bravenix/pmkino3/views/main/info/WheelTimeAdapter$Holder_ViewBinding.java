/*
 * Connects the views of one wheel time item to the fields of a WheelTimeAdapter.Holder, and
 * releases them later. The constructor looks up each view by id inside the item root and assigns
 * it to the matching holder field. unbind clears them again and may run only once per binding.
 */
package com.bravenix.pmkino3.views.main.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.DiagonalView;

import de.eifelkinopruem.android.R;

public final class WheelTimeAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private WheelTimeAdapter.Holder target;

  @UiThread
  public WheelTimeAdapter$Holder_ViewBinding(WheelTimeAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the item layout or,
    // for typed lookups, the view has another class, so all ten views must exist.
    target.tvWheel = Utils.findRequiredViewAsType(source, R.id.tv_wheel_item, "field 'tvWheel'", TextView.class);
    target.layoutIcons = Utils.findRequiredView(source, R.id.layout_wheel_logos, "field 'layoutIcons'");
    target.layoutIconsBg = Utils.findRequiredView(source, R.id.icons_bg, "field 'layoutIconsBg'");
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'icon4'", ImageView.class);
    target.diagonalView = Utils.findRequiredViewAsType(source, R.id.diagonal_view, "field 'diagonalView'", DiagonalView.class);
    target.theaterIdBox = Utils.findRequiredView(source, R.id.layout_wheel_theater, "field 'theaterIdBox'");
    target.theaterID = Utils.findRequiredViewAsType(source, R.id.tv_wheel_theater, "field 'theaterID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelTimeAdapter.Holder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item views.
    target.tvWheel = null;
    target.layoutIcons = null;
    target.layoutIconsBg = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.diagonalView = null;
    target.theaterIdBox = null;
    target.theaterID = null;
  }
}
