package com.bravenix.pmkino3.utils;

/**
 * String helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Replaces each {@code {}} of the format with the next argument, e.g.
     * {@code format("{} v{}", "app", 2)} gives {@code "app v2"}.
     */
    public static String format(String format, Object... args) {
        // Assumes about 16 characters per argument. The builder grows if more are needed.
        StringBuilder result = new StringBuilder(format.length() + 16 * args.length);
        int start = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", start);
            // Extra arguments are dropped. Extra {} stay in the text unchanged, and a null
            // argument appears as "null".
            if (at < 0) {
                break;
            }
            result.append(format, start, at).append(arg);
            start = at + 2;
        }
        return result.append(format, start, format.length()).toString();
    }

    /** @return the string with its first letter upper case */
    public static String capitalize(String string) {
        if (string == null || string.isEmpty()) {
            return string;
        }
        return Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }
}
