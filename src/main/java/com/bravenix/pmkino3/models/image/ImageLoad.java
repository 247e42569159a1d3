/*
 * Fluent image-loading contract. doOnStart, doOnSuccess and transform return an ImageLoad so they
 * can be chained, and a call to into, which targets a view, or intoBitmap, which returns the
 * bitmap, ends the chain.
 */
package com.bravenix.pmkino3.models.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bravenix.pmkino3.functions.Action2;
import com.bravenix.pmkino3.functions.Action3;

public interface ImageLoad {

	ImageLoad doOnStart(Action2<String, ImageView> action);

	ImageLoad doOnSuccess(Action3<String, ImageView, Bitmap> action);

	ImageLoad transform(Transform transform);

	void into(ImageView destination);

	Bitmap intoBitmap();
}
