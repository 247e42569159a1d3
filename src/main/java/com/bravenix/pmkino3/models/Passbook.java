/*
 * Wraps a Base64 string. bytes() decodes it again on every call with Base64.DEFAULT, while
 * asBase64String returns it unchanged.
 */
package com.bravenix.pmkino3.models;

import android.util.Base64;

public final class Passbook {

    private final String base64;

    public Passbook(final String base64) {
        this.base64 = base64;
    }

    public String asBase64String() {
        return base64;
    }

    public byte[] bytes() {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
