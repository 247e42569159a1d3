/*
 * Copies three views of a purchase row (the poster container, the poster image and the menu icon)
 * from an inflated row view into the holder's fields. The lookups run in the constructor, so a
 * missing or wrongly typed view fails when the binding is created. unbind nulls the fields and may
 * run only once.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class RvPurchaseAdapter$PurchaseHolder_ViewBinding implements Unbinder {
  private RvPurchaseAdapter.PurchaseHolder target;

  public RvPurchaseAdapter$PurchaseHolder_ViewBinding(RvPurchaseAdapter.PurchaseHolder target,
      View source) {
    this.target = target;

    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", FrameLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RvPurchaseAdapter.PurchaseHolder target = this.target;
    // A second unbind call lands here and throws, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPoster = null;
    target.ivPoster = null;
    target.ivMenu = null;
  }
}
