/*
 * Poster image view that records whether it shows a drawable, so its coordinator behavior can skip
 * animating an empty poster. The flag is updated on each setImageDrawable call and read through
 * hasImage.
 */
package com.bravenix.pmkino3.views.main.info.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Custom imageview.
 */
@CoordinatorLayout.DefaultBehavior(InfoPosterImageViewBehavior.class)
public class InfoPosterImageView extends AppCompatImageView {

    private boolean hasImage;

    public InfoPosterImageView(Context context) {
        super(context);
    }

    public InfoPosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoPosterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable marks the view as empty again.
        hasImage = drawable != null;
    }

    public boolean hasImage() {
        return hasImage;
    }

}
