/*
 * Looks up a declared field by name, starting at the given class and walking up its superclasses
 * until one declares it. Returns empty when no class in the chain has the field or when the start
 * class is null.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;

import java.lang.reflect.Field;

public final class Reflective
{
    @NonNull
    public static Optional<Field> field(@Nullable Class intrface, @NonNull String name, boolean accessible)
    {
        Class   clazz = intrface;
        Field   field = null;
        while (clazz != null)
            try {
                field = clazz.getDeclaredField(name);
                field.setAccessible(accessible);
                break;
            }
            catch (Exception e) {
                // A missing field, or any other exception, moves the search to the superclass.
                // Object's superclass is null, which ends the loop.
                clazz = clazz.getSuperclass();
            }

        return Optional.ofNullable(field);
    }
}
