/*
 * Maps each cart item type to the string code used for it, and resolves a code back to its
 * constant.
 */
package com.bravenix.pmkino3.models;

public enum CartItemType {

	PAY_FOR_TICKETS("PAY_TICKET"),

	DEPOSIT_INTO_CUSTOMERCARD("PAY_DEPOSIT"),

	PAY_FOR_VOUCHER("PAY_VOUCHER")

	;

	private final String val;

	private CartItemType(String val) {
		this.val = val;
	}

	public String getValue() {
		return val;
	}

	/**
	 * Scans the constants in order and throws a RuntimeException for an unknown code; a null code
	 * also ends in the throw.
	 */
	public static CartItemType from(String val) {
		for (CartItemType type : CartItemType.values()) {
			if (type.val.equals(val)) {
				return type;
			}
		}
		throw new RuntimeException("illegal CartItemType: " + val);
	}

}
