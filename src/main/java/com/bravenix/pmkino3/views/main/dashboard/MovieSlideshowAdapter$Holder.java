/*
 * Holder for one movie slide in the dashboard slideshow, keeping its image, title and teaser views
 * once bound.
 */
package com.bravenix.pmkino3.views.main.dashboard;

import android.widget.ImageView;
import android.widget.TextView;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.slideshow.SlideshowPagerAdapter$ViewHolder;

final class MovieSlideshowAdapter$Holder extends SlideshowPagerAdapter$ViewHolder<Movie> {
    ImageView ivImage;
    TextView tvTitle;
    TextView tvTeaser;
}
