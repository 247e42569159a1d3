/*
 * Credentials holding an email as upper() and a password as lower(), under the JSON names
 * "userEmail" and "userPassword". The empty constructor is what the mapper uses before it fills
 * the fields.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
final class CredentialsEmailAndPassword extends Credentials {
    @JsonField(name = "userEmail") String email;
    @JsonField(name = "userPassword") String password;

    CredentialsEmailAndPassword() {}

    CredentialsEmailAndPassword(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String upper() {
        return email;
    }

    @Override
    public String lower() {
        return password;
    }
}
