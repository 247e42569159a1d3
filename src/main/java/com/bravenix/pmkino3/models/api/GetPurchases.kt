/*
 * Holds a purchases response and builds one combined list typed as Purchase. Ticket orders come
 * first, each rebuilt as a Tickets through its builder, followed by the voucher entries.
 */
package com.bravenix.pmkino3.models.api

import com.annimon.stream.Stream
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bravenix.pmkino3.models.Purchase
import com.bravenix.pmkino3.models.PurchaseTickets
import com.bravenix.pmkino3.models.PurchaseVoucher
import com.bravenix.pmkino3.models.Tickets

@JsonObject
data class GetPurchases(@JsonField(name=["orders"]) var tickets: List<PurchaseTickets>? = null,
                        @JsonField(name=["vouchers"]) var vouchers: List<PurchaseVoucher>? = null) : ApiResponse() {

    fun getPurchases(): List<Purchase> = Stream.concat(Stream.of(tickets).map {
        val builder = Tickets.newBuilder()
        builder.from(it)
        return@map builder.build()
    }, Stream.of(vouchers)).map { it as Purchase }.toList()
}
