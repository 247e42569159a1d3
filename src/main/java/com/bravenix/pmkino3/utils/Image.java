package com.bravenix.pmkino3.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.color.ColorExtractors;
import com.bravenix.pmkino3.controllers.image.ImageLoader;
import com.bravenix.pmkino3.interfaces.color.ColorExtractor;
import com.bravenix.pmkino3.interfaces.color.Colors;
import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.image.Transform;

import io.reactivex.Maybe;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static helper class for image related operations.
 * <p>
 */
public final class Image {

    // atomic initialization
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    // image loader instance
    private static ImageLoader imageLoader;

    /**
     * Initializes image utilities.
     *
     * @param loader Image loader to use.
     */
    public static void initialize(ImageLoader loader) {
        // Only the first loader is kept. A later call made after that one has returned leaves it
        // unchanged.
        if  (initialized.get())
            return;
        initialized.set(true);
        imageLoader = loader;
    }

    /**
     * Loads an image with the given URL.
     *
     * @param url image URL.
     * @return An {@link ImageLoad} representing this operation.
     */
    public static ImageLoad load(String url) {
        // initialize must have run first, because imageLoader stays null until then.
        return imageLoader.load(url);
    }

    /**
     * Tries to extract the dominant colors of the drawable associated
     * with the given URI.
     *
     * @param url   Image URL.
     * @param v     {@link ImageView} the color set should be applied to.
     * @param image Image to extract color information from.
     * @return {@link Colors}.
     */
    public static Maybe<Colors> makeColorful(String url, ImageView v, Bitmap image) {
        Context c = v.getContext();
        // If no extractor is found for this context, the result completes empty instead of
        // failing.
        Optional<ColorExtractor> oce = ColorExtractors.find(c);
        if (oce.isPresent())
            return oce.get().extract(c, url, image).toMaybe();
        else
            return Maybe.empty();
    }

    /**
     * Creates a blur transform.
     *
     * @param context Maybe context.
     * @param radius  Blur radius.
     * @return A {@link Transform} object.
     */
    public static Transform blurTransform(Context context, int radius) {
        // This also requires initialize to have run first.
        return imageLoader.newBlurTransform(context, radius);
    }
}
