/*
 * Contract for deriving colors from an image, given its URL and bitmap, delivered once through a
 * Single.
 */
package com.bravenix.pmkino3.interfaces.color;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.Single;

public interface ColorExtractor {
    Single<Colors> extract(Context context, String url, Bitmap bitmap);
}
