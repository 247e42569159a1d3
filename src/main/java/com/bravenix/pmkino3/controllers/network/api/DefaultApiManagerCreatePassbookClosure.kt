/*
 * Mapping function for a CreatePassbook call that keeps only the Passbook carried in the response
 * and drops the wrapper.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Passbook
import com.bravenix.pmkino3.models.api.CreatePassbook

import io.reactivex.functions.Function

internal object DefaultApiManagerCreatePassbookClosure : Function<CreatePassbook.Response, Passbook> {
    override fun apply(response: CreatePassbook.Response) = response.passbook
}
