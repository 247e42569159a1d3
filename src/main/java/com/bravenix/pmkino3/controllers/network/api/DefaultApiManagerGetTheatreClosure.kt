/*
 * Builds a Theatre by calling createTheatre() on the GetTheatre response, so each apply call
 * yields that method's result.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.Theatre
import com.bravenix.pmkino3.models.api.GetTheatre

import io.reactivex.functions.Function

internal object DefaultApiManagerGetTheatreClosure : Function<GetTheatre, Theatre> {
    override fun apply(theatre: GetTheatre) = theatre.createTheatre()
}
