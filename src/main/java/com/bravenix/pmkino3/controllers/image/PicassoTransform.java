/*
 * Wraps a Picasso Transformation behind the Transform interface so that PicassoImageLoad.transform
 * can unwrap and apply it.
 */
package com.bravenix.pmkino3.controllers.image;

import com.bravenix.pmkino3.models.image.Transform;
import com.squareup.picasso.Transformation;

final class PicassoTransform implements Transform {

    final Transformation transformation;

    PicassoTransform(Transformation transformation) {
        this.transformation = transformation;
    }
}
