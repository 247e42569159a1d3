/*
 * Fills a movie slide holder's image, title and teaser fields from the slide's inflated view and
 * nulls them on unbind. Each lookup throws if its id is missing or the view has the wrong type.
 * unbind throws if called again after the target was cleared.
 */
package com.bravenix.pmkino3.views.main.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class MovieSlideshowAdapter$Holder_ViewBinding implements Unbinder {
  private MovieSlideshowAdapter$Holder target;

  public MovieSlideshowAdapter$Holder_ViewBinding(MovieSlideshowAdapter$Holder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeaser = Utils.findRequiredViewAsType(source, R.id.tv_teaser, "field 'tvTeaser'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the holder reachable for clearing its fields after the binding's own
    // reference is dropped.
    MovieSlideshowAdapter$Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvTeaser = null;
  }
}
