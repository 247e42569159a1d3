/*
 * Picks the deposit part out of a GetFees response and yields a FeesDeposit for downstream stream
 * operators.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.FeesDeposit
import com.bravenix.pmkino3.models.api.GetFees

import io.reactivex.functions.Function

internal object DefaultApiManagerFeesDepositClosure : Function<GetFees, FeesDeposit> {
    override fun apply(fees: GetFees) = fees.deposit
}
