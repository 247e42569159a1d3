/*
 * Looks up a bar code generator through the Android service loader and returns the first one it
 * finds, or an empty Optional when none is registered.
 */
package com.bravenix.pmkino3.controllers.barcode;

import android.content.Context;

import com.annimon.stream.Optional;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.interfaces.barcode.BarCodeGenerator;

public final class BarCodeGenerators {

    public static Optional<BarCodeGenerator> find(Context context) {
        // Returning inside the loop ignores any further generators, and nothing is cached, so each
        // call runs the loader again.
        for (BarCodeGenerator generator : AndroidServiceLoader.load(BarCodeGenerator.class, context)) {
            return Optional.of(generator);
        }
        return Optional.empty();
    }

}
