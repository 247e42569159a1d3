/*
 * Singleton stream function that casts each element to PerformanceAttr, passes it to
 * KinoUtil._lambda$getAttributesFromMovies$4, and returns that same object as its result.
 */
package com.bravenix.pmkino3.utils;

import com.annimon.stream.function.Function;
import com.bravenix.pmkino3.models.PerformanceAttr;

public final class AttributesFromMoviesMapper implements Function {
    public static final AttributesFromMoviesMapper INSTANCE = new AttributesFromMoviesMapper();

    private AttributesFromMoviesMapper()
    {
    }

    @Override
    public final Object apply(Object obj) {
        PerformanceAttr attr = (PerformanceAttr) obj;
        KinoUtil._lambda$getAttributesFromMovies$4(attr);
        return attr;
    }
}
