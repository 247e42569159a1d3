/*
 * Fee model holding a description, a raw type string and a numeric value, bound to JSON by
 * LoganSquare. getType turns the stored string into a FeeType on every call, so callers never see
 * the raw text.
 */
package com.bravenix.pmkino3.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public final class Fee {

    public enum FeeType {
        EUR, PERCENTAGE, NO_FEE;

        /**
         * Matching ignores case: "%" gives PERCENTAGE and "eur" gives EUR, while null or any other
         * text gives NO_FEE.
         */
        public static FeeType from(String feeTypeValue) {
            FeeType feeType = NO_FEE;

            if (feeTypeValue != null) {
                switch (feeTypeValue.toUpperCase()) {
                    case "%":
                        feeType = PERCENTAGE;
                        break;
                    case "EUR":
                        feeType = EUR;
                        break;
                }
            }

            return feeType;
        }
    }

    @JsonField(name = "description")
    String description;
    @JsonField(name = "type")
    String type;
    @JsonField(name = "value")
    double value;

    public String getDescription() {
        return description;
    }

    public FeeType getType() {
        return FeeType.from(type);
    }

    public double getValue() {
        return value;
    }
}
