/*
 * Creates the app's Picasso instance, which decodes bitmaps as RGB_565 and downloads through the
 * shared OkHttpClient. It turns URLs into PicassoImageLoad requests and blur radii into
 * PicassoTransform objects.
 */
package com.bravenix.pmkino3.controllers.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.image.Transform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import okhttp3.OkHttpClient;

final class PicassoImageLoader implements ImageLoader {

    private final Picasso picasso;

    public PicassoImageLoader(Pmkino3App app, OkHttpClient httpClient) {
        Picasso.Builder builder = new Picasso.Builder(app);
        // RGB_565 takes two bytes per pixel instead of four, at the cost of the alpha channel.
        builder.defaultBitmapConfig(Bitmap.Config.RGB_565);
        builder.downloader(new OkHttp3Downloader(httpClient));
        // Picasso throws if a singleton has already been set, so only one instance of this class
        // may be constructed per process.
        picasso = builder.build();
        // Register this instance as Picasso's global singleton.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    public ImageLoad load(String url) {
        return new PicassoImageLoad(picasso, url);
    }

    @Override
    public Transform newBlurTransform(Context context, int radius) {
        Transformation transformation = new BlurTransformation(context, radius);
        return new PicassoTransform(transformation);
    }
}
