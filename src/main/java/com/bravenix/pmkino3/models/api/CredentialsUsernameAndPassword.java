/*
 * Credentials holding a nickname as upper() and a password as lower(), under the JSON names
 * "userNickname" and "userPassword". The empty constructor lets the mapper build an instance
 * before filling it.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
final class CredentialsUsernameAndPassword extends Credentials {
    @JsonField(name = "userNickname") String nickname;
    @JsonField(name = "userPassword") String password;

    CredentialsUsernameAndPassword() {}

    CredentialsUsernameAndPassword(String nickname, String password) {
        this.nickname = nickname;
        this.password = password;
    }

    @Override
    public String upper() {
        return nickname;
    }

    @Override
    public String lower() {
        return password;
    }
}
