/*
 * Reduces a NewUser response to its customerNumber String, the only value passed downstream.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.api.NewUser

import io.reactivex.functions.Function

internal object DefaultApiManagerNewUserClosure : Function<NewUser, String> {
    override fun apply(newUser: NewUser) = newUser.customerNumber
}
