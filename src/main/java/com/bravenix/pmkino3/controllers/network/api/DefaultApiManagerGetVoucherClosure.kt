/*
 * Holds one voucherId per instance, and for each GetVoucher response returns the Voucher that
 * getVoucher picks for that id.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Voucher
import com.bravenix.pmkino3.models.api.GetVoucher

import io.reactivex.functions.Function

internal class DefaultApiManagerGetVoucherClosure(private val voucherId: String) : Function<GetVoucher, Voucher> {
    override fun apply(getVoucher: GetVoucher) = getVoucher.getVoucher(voucherId)
}
