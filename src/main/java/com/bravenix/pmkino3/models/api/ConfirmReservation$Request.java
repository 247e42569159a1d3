package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;

@JsonObject
public final class ConfirmReservation$Request {

    @JsonField(name = "cardID")
    Integer cardId;
    @JsonField(name = "cardPIN")
    Integer cardPIN;
    @JsonField(name = "method")
    CartType method;
    @JsonField(name = "performanceID")
    String performanceId;
    @JsonField(name = "transaction")
    Transaction transaction;
    @JsonField(name = "transactionID")
    @Deprecated
    String transactionId;

    ConfirmReservation$Request() {
    }

    @JsonObject
    static final class Transaction {
        @JsonField(name = "redirectURL")
        String redirectUrl;
        @JsonField(name = "token")
        String token;

        Transaction() {
        }
    }
}
