/*
 * Credentials holding a card ID as upper() and a PIN as lower(), stored under the JSON names
 * "cardID" and "cardPIN". The no-argument constructor lets the mapper create an empty instance
 * before filling it.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
final class CredentialsCardIdAndPin extends Credentials {
    @JsonField(name = "cardID") String cardId;
    @JsonField(name = "cardPIN") String cardPin;

    CredentialsCardIdAndPin() {}

    CredentialsCardIdAndPin(String cardId, String cardPin) {
        this.cardId = cardId;
        this.cardPin = cardPin;
    }

    @Override
    public String upper() {
        return cardId;
    }

    @Override
    public String lower() {
        return cardPin;
    }
}
