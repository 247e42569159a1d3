/*
 * Wires a portrait movie row holder to its views and unwires it again. The constructor first lets
 * the landscape binding fill the inherited fields, then looks up this holder's own views inside
 * the item view. Title, teaser, info, rating icon and performance view must exist or the lookup
 * throws. The poster and icon containers may be missing and then stay null.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bravenix.pmkino3.ui.PerformanceView;

import de.eifelkinopruem.android.R;

public class PhonePortraitLayout$PhonePortraitVH_ViewBinding extends PhoneLandscapeLayout$PhoneLandscapeVH_ViewBinding {
  private PhonePortraitLayout.PhonePortraitVH target;

  public PhonePortraitLayout$PhonePortraitVH_ViewBinding(PhonePortraitLayout.PhonePortraitVH target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeaser = Utils.findRequiredViewAsType(source, R.id.tv_teaser, "field 'tvTeaser'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivFsk = Utils.findRequiredViewAsType(source, R.id.iv_fsk, "field 'ivFsk'", ImageView.class);
    target.performanceView = Utils.findRequiredViewAsType(source, R.id.performance_view, "field 'performanceView'", PerformanceView.class);
    target.layoutPoster = Utils.findOptionalViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", FrameLayout.class);
    target.layoutIcons = Utils.findOptionalViewAsType(source, R.id.layout_icons, "field 'layoutIcons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhonePortraitLayout.PhonePortraitVH target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTeaser = null;
    target.tvInfo = null;
    target.ivFsk = null;
    target.performanceView = null;
    target.layoutPoster = null;
    target.layoutIcons = null;

    // The parent's fields are cleared last, after this holder's own fields.
    super.unbind();
  }
}
