/*
 * Maps the JSON of a reservation confirmation. Request carries card, payment method, performance
 * and a transaction with redirect URL and token. Response returns success, method, ticket id and
 * cancel URL through getters only. JSON names differ from field names, for example cardID maps to
 * cardId.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;

public final class ConfirmReservation {
	@JsonObject
	public static final class Request {

	    @JsonField(name = "cardID")
	    Integer cardId;
	    @JsonField(name = "cardPIN")
	    Integer cardPIN;
	    @JsonField(name = "method")
	    CartType method;
	    @JsonField(name = "performanceID")
	    String performanceId;
	    /**
	     * Serialized as a nested object under "transaction" in the request JSON.
	     */
	    @JsonField(name = "transaction")
	    Transaction transaction;
	    @JsonField(name = "transactionID")
	    @Deprecated
	    String transactionId;

	    Request() {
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

	@JsonObject
	public static final class Response extends ApiResponse {

	    @JsonField(name = "cancelURL")
	    String cancelUrl;
	    @JsonField(name = "method")
	    CartType method;
	    /**
	     * Stays false when the response JSON has no success key, because a boolean field starts
	     * false.
	     */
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
}
