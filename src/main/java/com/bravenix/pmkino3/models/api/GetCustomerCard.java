/*
 * API response for a customer card holding balance, fixed and percentage discounts, free
 * admissions and points. getCustomerCard copies these five values into a new CustomerCard, built
 * through its builder on each call.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.CustomerCard;

@JsonObject
public final class GetCustomerCard extends ApiResponse {

    @JsonField(name = "balance")
    float balance;

    @JsonField(name = "discountFixed")
    float discountFixed;

    @JsonField(name = "discountPercent")
    float discountPercent;

    @JsonField(name = "freeAdmissions")
    long freeAdmissions;

    @JsonField(name = "points")
    long points;

    public CustomerCard getCustomerCard() {
        CustomerCard.Builder builder = CustomerCard.newBuilder();
        builder.balance(balance);
        builder.discountFixed(discountFixed);
        builder.discountPercent(discountPercent);
        builder.freeAdmissions(freeAdmissions);
        builder.points(points);
        return builder.build();
    }

}
