/*
 * Reads a float resource by filling a TypedValue through Resources.getValue with reference
 * resolution on, so an aliased resource yields its final value.
 */
package com.bravenix.pmkino3.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ResourceUtils
{
    public static float getFloat(int resourceId, Resources resources)
    {
        final TypedValue value = new TypedValue();
        resources.getValue(resourceId, value, true);
        return value.getFloat();
    }
}
