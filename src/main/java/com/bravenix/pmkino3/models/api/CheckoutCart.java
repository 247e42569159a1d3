/*
 * Holds the checkout request: payment method, cart items, extra options, voucher and card ids, and
 * two redirect URLs, each bound to a JSON key by its annotation. The public constructor fills both
 * redirect URLs with fixed defaults. The package-private no-argument constructor leaves every
 * field null so the JSON mapper can fill it.
 */
package com.bravenix.pmkino3.models.api;

import android.net.Uri;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonObject
public class CheckoutCart {
	public static final Uri DEFAULT_SUCCESS_URL = Uri.parse("https://success.checkout.example");
	public static final Uri DEFAULT_FAILURE_URL = Uri.parse("https://failure.checkout.example");

	@JsonField(name = "method")
	CartType method;

	@JsonField(name = "cart")
	List<CartItem> cartItems;

	@JsonField(name = "option")
	Map<String, String> option;

	@JsonField(name = "discountVoucherID")
	String voucherId;

	@JsonField(name = "cardID")
	String cardId;

	@JsonField(name = "successURL")
	String successUrl;

	@JsonField(name = "failureURL")
	String failureUrl;

	CheckoutCart() {
	}

	public CheckoutCart(CartType method, List<CartItem> cartItems, String voucherId, String cardId) {
		this.method = method;
		this.cartItems = cartItems;
		this.voucherId = voucherId;
		this.cardId = cardId;
		this.successUrl = DEFAULT_SUCCESS_URL.toString();
		this.failureUrl = DEFAULT_FAILURE_URL.toString();
	}

	/**
	 * The option map is created with a small initial size on first use. Each value is stored as
	 * its toString() text, so it must not be null, and a repeated key replaces the earlier value.
	 */
	public void addOption(String key, Object value) {
		if (option == null)
			option = new HashMap<>(4);
		option.put(key, value.toString());
	}

	public List<CartItem> getCartItems() {
		return cartItems;
	}
}
