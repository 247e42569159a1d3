/*
 * Holds precompiled patterns wrapped in Validator. A Validator rejects text for which
 * PMUtil.isNullOrEmpty is true and otherwise requires the pattern to match the whole text. NUMBER
 * accepts one or more digits.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenix.util.PMUtil;

import java.util.regex.Pattern;

public class Regex
{
    public static final Validator
            E_MAIL      = new Validator("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                                        "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

    public static final Validator
            NUMBER;

    static
    {
        NUMBER      = new Validator("\\d+");
    }

    public static final class Validator
    {
        private final Pattern pattern;

        Validator(@NonNull String regex)
        {
            pattern = Pattern.compile(regex);
        }

        public boolean validate(@Nullable CharSequence text)
        {
            // matches() needs the entire text to match, so "123" passes NUMBER and "12a" fails.
            return !PMUtil.isNullOrEmpty(text) && pattern.matcher(text).matches();
        }
    }
}
