/*
 * Request and response bodies for retrieving a cart by its async request id. The response holds a
 * list of items, each pairing the request sent for one cart item with the server's response to it.
 * findCartItem picks out the response for one item type. CartItemResponse carries the outcome,
 * with success kept as text and read through isSuccess.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.models.CartItemType;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Seat;
import java.util.List;

public final class RetrieveCart {
	@JsonObject
	public static final class Request {
		@JsonField(name = "asyncRequestID")
		String asyncRequestId;

		Request() {
		}

		public Request(String asyncRequestId) {
			this.asyncRequestId = asyncRequestId;
		}
	}

	@JsonObject
	public static final class Response extends ApiResponse {
		@JsonField(name = "cart")
		List<Item> cart;

		public List<Item> getCart() {
			return cart;
		}

		/**
		 * Never returns null. A null or empty cart, or no item of the type, gives a new empty
		 * CartItemResponse with every field null. Matching uses each item's request type. For
		 * example, items of types A, B, A asked for A give two matches and throw
		 * IllegalStateException.
		 */
		public Item.CartItemResponse findCartItem(CartItemType type) {
			if (cart == null || cart.isEmpty())
				return new Item.CartItemResponse();

			// check for cart items of that type
			List<Item.CartItemResponse> responses = Stream.of(cart)
				.filter(cartItem -> type.equals(cartItem.request.type))
				.map(cartItem -> cartItem.response)
				.toList();

			// more than one item of a type isn't allowed
			if (responses.size() > 1)
				throw new IllegalStateException("Multiple cart items with the same type");

			// return the first if there is one
			if (!responses.isEmpty())
				return responses.get(0);

			// otherwise return an empty response
			return new Item.CartItemResponse();
		}

		@JsonObject
		public final static class Item {
			@JsonField(name = "request")
			CartItemRequest request;
			@JsonField(name = "response")
			CartItemResponse response;

			public CartItemResponse getResponse() {
				return response;
			}

			@JsonObject
			public final static class CartItemRequest {
				@JsonField(name = "amount")
				int amount;
				@JsonField(name = "fees")
				int fees;
				@JsonField(name = "performanceId")
				String performanceId;
				@JsonField(name = "reservationName")
				String reservationName;
				@JsonField(name = "type")
				CartItemType type;
			}

			@JsonObject
			public final static class CartItemResponse {
				/**
				 * The value is boxed, so an absent balance stays null rather than becoming 0.
				 */
				@JsonField(name = "balance")
				Float balance;
				@JsonField(name = "cancelURL")
				String cancelUrl;
				@JsonField(name = "method")
				CartType method;
				@JsonField(name = "orderID")
				String orderId;
				@JsonField(name = "pickupCode")
				String pickupCode;
				@JsonField(name = "seats")
				List<Seat> seats;
				@JsonField(name = "success")
				String success;
				@JsonField(name = "ticketID")
				String ticketId;

				/**
				 * The check ignores case, so "true", "TRUE" and "True" count as success. Null or
				 * any other text, including "1" or "yes", counts as failure.
				 */
				public boolean isSuccess() {
					return success != null && success.toLowerCase().equals("true");
				}

				public String getCancelUrl() {
					return cancelUrl;
				}

				public CartType getMethod() {
					return method;
				}

				public String getOrderId() {
					return orderId;
				}

				public String getPickupCode() {
					return pickupCode;
				}

				public List<Seat> getSeats() {
					return seats;
				}

				public String getSuccess() {
					return success;
				}

				public String getTicketId() {
					return ticketId;
				}

				public Float getBalance() {
					return balance;
				}
			}
		}
	}
}
