/*
 * Butter Knife view binding for the landscape movie-item holder. The constructor copies views from
 * the inflated item into the holder's fields, and unbind clears them again. Required views fail
 * the binding if they are absent, while the icon row and the four icon slots may be missing from a
 * given item layout. The binding keeps the holder as its target until unbind runs, and unbind may
 * run only once.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;

import de.eifelkinopruem.android.R;

public class PhoneLandscapeLayout$PhoneLandscapeVH_ViewBinding implements Unbinder {
  private PhoneLandscapeLayout.PhoneLandscapeVH target;

  public PhoneLandscapeLayout$PhoneLandscapeVH_ViewBinding(PhoneLandscapeLayout.PhoneLandscapeVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has another type,
    // so the first four views must exist.
    target.layoutRipple = Utils.findRequiredViewAsType(source, R.id.layout_ripple, "field 'layoutRipple'", MaterialRippleLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvComingSoonPlate = Utils.findRequiredViewAsType(source, R.id.tv_comingsoon_plate, "field 'tvComingSoonPlate'", TextView.class);
    target.tvNoPosterTitle = Utils.findRequiredViewAsType(source, R.id.tv_noposter_title, "field 'tvNoPosterTitle'", TextView.class);
    // Optional lookup, so layoutIcons is null when the layout has no icon row; the holder checks
    // for this before drawing icons.
    target.layoutIcons = Utils.findOptionalViewAsType(source, R.id.layout_icons, "field 'layoutIcons'", LinearLayout.class);
    // arrayFilteringNull drops the slots that were not found, so the array holds between zero and
    // four views, in id order.
    target.iconViews = Utils.arrayFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.iv_icon_1, "field 'iconViews'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.iv_icon_2, "field 'iconViews'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.iv_icon_3, "field 'iconViews'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.iv_icon_4, "field 'iconViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    PhoneLandscapeLayout.PhoneLandscapeVH target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRipple = null;
    target.ivPoster = null;
    target.tvComingSoonPlate = null;
    target.tvNoPosterTitle = null;
    target.layoutIcons = null;
    target.iconViews = null;
  }
}
