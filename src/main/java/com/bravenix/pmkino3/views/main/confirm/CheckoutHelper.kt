/*
 * Turns a reservation, an optional voucher and the buyer's payment choices into a checkout cart
 * and a payment deadline. The init check guarantees a reservation with price info and a user.
 * Later methods rely on that guarantee when they dereference reservation and priceInfo with !!.
 * createCart asks getPaymentMethod for the cart type, then adds one ticket-payment item.
 */
package com.bravenix.pmkino3.views.main.confirm

import com.bravenix.pmkino3.models.Cart
import com.bravenix.pmkino3.models.CartItemType
import com.bravenix.pmkino3.models.CartType
import com.bravenix.pmkino3.models.Reservation
import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.Voucher
import com.bravenix.pmkino3.models.api.CartItem
import com.bravenix.pmkino3.views.payment.PaymentDeadline

class CheckoutHelper constructor(
        val voucher: Voucher?,
        private val reservation: Reservation?,
        val user: User?,
        val isUseCustomerCard: Boolean,
        val isReserve: Boolean
) {

    /**
     * Throws IllegalStateException if reservation is null, its priceInfo is null, or user is null.
     */
    init {
        if (!(reservation?.priceInfo != null && user != null)) {
            throw IllegalStateException("Invalid constructor values")
        }
    }

    fun createCart(): Cart {
        val cart = Cart(
                mutableListOf(), getPaymentMethod()
        )

        cart.addItem(createPaymentCardItem())

        return cart
    }

    fun getPaymentDeadline(): PaymentDeadline {
        return PaymentDeadline(reservation!!.reservationDeadline)
    }

    /**
     * Cases are checked in order: reserving beats a customer card, which beats a voucher. With a
     * valid voucher, a ticket price of 12 against an amount of 10 gives PAID_EXTERNAL, while 10
     * against 10 gives PAID_VOUCHER.
     */
    fun getPaymentMethod(): CartType {
        return when {
            isReserve -> CartType.NOT_PAID
            isUseCustomerCard -> CartType.PAID_CUSTOMER
            isVoucherValid() ->
                if (reservation!!.priceInfo!!.ticketPrice > voucher!!.amount) CartType.PAID_EXTERNAL
                else CartType.PAID_VOUCHER

            else -> CartType.PAID_EXTERNAL
        }
    }

    fun hasVoucher(): Boolean {
        return voucher != null && voucher.isValid
    }

    /**
     * The item carries the reservation's amount, fee, name and performance id. reservationName
     * must be non-null or !! throws.
     */
    private fun createPaymentCardItem(): CartItem {
        return CartItem(
                CartItemType.PAY_FOR_TICKETS,
                reservation!!.priceInfo!!.amount,
                reservation.priceInfo!!.fee,
                reservation.reservationName!!,
                reservation.performance.id
        )
    }

    private fun isVoucherValid(): Boolean {
        return voucher != null && voucher.isValid
    }
}
