/*
 * Holder for two extracted colors, medium and bright, each optional and possibly empty.
 */
package com.bravenix.pmkino3.interfaces.color;

import com.annimon.stream.OptionalInt;

public final class Colors {
    public OptionalInt medium;
    public OptionalInt bright;
}
