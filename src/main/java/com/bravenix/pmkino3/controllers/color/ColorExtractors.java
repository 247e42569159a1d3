/*
 * Finds the first ColorExtractor registered with the Android service loader and keeps the result
 * in a static field. Later calls skip the lookup, and this includes the case where no extractor
 * was found.
 */
package com.bravenix.pmkino3.controllers.color;

import android.content.Context;

import com.annimon.stream.Optional;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.interfaces.color.ColorExtractor;

public final class ColorExtractors {

    /**
     * Null means not looked up yet; an empty Optional means looked up and none found.
     */
    private static Optional<ColorExtractor> extractor;

    public static Optional<ColorExtractor> find(Context context) {
        if (extractor == null) {
            for (ColorExtractor e : AndroidServiceLoader.load(ColorExtractor.class, context)) {
                extractor = Optional.of(e);
                break;
            }
        }
        // Storing an empty Optional here stops a missing extractor from being searched for again
        // on every call.
        if (extractor == null) {
            extractor = Optional.empty();
        }
        return extractor;
    }

}
