/*
 * Maps each cart payment state to its string value and resolves a value back to its constant.
 */
package com.bravenix.pmkino3.models;

public enum CartType {
	NOT_PAID("NOT_PAID"),
	PAID_CUSTOMER("PAID_CUSTOMER"),
	PAID_EXTERNAL("PAID_EXTERNAL"),
	PAID_VOUCHER("PAID_VOUCHER"),
	/**
	 * The combined state's value contains a plus sign, so it differs from the constant name.
	 */
	PAID_VOUCHER_AND_EXTERNAL("PAID_VOUCHER+EXTERNAL");

	private final String jsonValue;

	private CartType(String jsonValue){
		this.jsonValue = jsonValue;
	}

	public String getValue(){
		return jsonValue;
	}

	/**
	 * Matching is exact and case-sensitive; any unmatched value, including null, throws a
	 * RuntimeException.
	 */
	public static CartType from (String jsonValue){
		for(CartType type: CartType.values()){
			if(type.jsonValue.equals(jsonValue)){
				return type;
			}
		}
		throw new RuntimeException("illegal CartType: " + jsonValue);
	}
}
