/*
 * Deposit fee model: an optional nested Fee and a minimum amount, read and written by
 * FeesDeposit$$JsonObjectMapper.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class FeesDeposit {

    @JsonField(name = "fee")
    Fee fee;
    @JsonField(name = "min")
    double min;

    public Fee getFee() {
        return fee;
    }

    public double getMin() {
        return min;
    }
}
