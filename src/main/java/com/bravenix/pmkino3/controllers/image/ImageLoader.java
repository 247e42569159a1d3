/*
 * Abstraction for loading images by URL and creating blur transforms to apply to those loads.
 */
package com.bravenix.pmkino3.controllers.image;

import android.content.Context;

import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.image.Transform;

public interface ImageLoader {

    Transform newBlurTransform(Context context, int radius);

    ImageLoad load(String url);
}
