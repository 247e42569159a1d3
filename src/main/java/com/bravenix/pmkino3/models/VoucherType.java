/*
 * Lists the voucher kinds, each paired with its JSON text, and maps incoming text back to a kind.
 */
package com.bravenix.pmkino3.models;

public enum VoucherType {

    ADMISSION("ADMISSION"),
    VALUE("VALUE"),
    GOODS("GOODS"),
    OTHER("OTHER");

    private final String jsonValue;

    VoucherType(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    public String getValue() {
        return jsonValue;
    }

    /**
     * Compares case-sensitively against each kind's text and falls back to OTHER when nothing
     * matches, null included: from("GOODS") gives GOODS, while from("goods") gives OTHER.
     */
    public static VoucherType from(String jsonValue) {
        for (VoucherType voucherType : VoucherType.values()) {
            if (voucherType.getValue().equals(jsonValue)) {
                return voucherType;
            }
        }
        return OTHER;
    }

}
