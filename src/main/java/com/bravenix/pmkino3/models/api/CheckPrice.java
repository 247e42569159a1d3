/*
 * Response holding an overall total, the voucher value used and one Item per cart entry, plus the
 * status inherited from ApiResponse.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CartItemType;

import java.util.List;

@JsonObject
public class CheckPrice extends ApiResponse {

    @JsonField(name = "total")
    int total;
    @JsonField(name = "voucherValueUsed")
    int voucherValueUsed;
    @JsonField(name = "cart")
    List<Item> carts;

    @JsonObject
    public static final class Item {

        @JsonField(name = "type")
        CartItemType type;
        @JsonField(name = "amount")
        int amount;
        @JsonField(name = "fees")
        int fees = 0;
        @JsonField(name = "name")
        String name;
        /**
         * Read from the snake_case key "outstanding_balance".
         */
        @JsonField(name = "outstanding_balance")
        int outstandingBalance;
        @JsonField(name = "voucherValueApplied")
        int voucherValueApplied;
        @JsonField(name = "reservationName")
        String reservationName;
        @JsonField(name = "performanceID")
        String performanceId;
    }
}
