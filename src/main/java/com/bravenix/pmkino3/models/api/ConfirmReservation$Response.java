package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;

@JsonObject
public final class ConfirmReservation$Response extends ApiResponse {

    @JsonField(name = "cancelURL")
    String cancelUrl;
    @JsonField(name = "method")
    CartType method;
    @JsonField(name = "success")
    boolean success;
    @JsonField(name = "ticketID")
    String ticketId;

    public String getTicketId() {
        return ticketId;
    }

    public CartType getMethod() {
        return method;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public boolean isSuccess() {
        return success;
    }
}
