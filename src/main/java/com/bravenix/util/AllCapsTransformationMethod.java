/*
 * Upper-cases text for display using the locale read once in the constructor, so a later locale
 * change needs a new instance.
 */
package com.bravenix.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

/**
 * Shows a text in capitals, in the locale of the given context.
 */
public class AllCapsTransformationMethod implements TransformationMethod {

    private final Locale locale;

    public AllCapsTransformationMethod(Context context) {
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Null passes through as null; the result is a plain String, so any spans in the source
        // are lost.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
