/*
 * An EditText whose setError also accepts a string resource id. It resolves the id through the
 * view's context and passes the text to the usual setError.
 */
package com.bravenix.pmkino3.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class KinoEditText extends AppCompatEditText {

    public KinoEditText(Context context) {
        super(context);
    }

    public KinoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An int argument picks this overload over the CharSequence one, so the id must name an
     * existing string resource or getString throws.
     */
    public void setError(@StringRes int error) {
        setError(getContext().getString(error));
    }
}
