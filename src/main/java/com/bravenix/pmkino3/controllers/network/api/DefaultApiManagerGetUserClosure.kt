/*
 * Extracts the User from a UserResponse. DefaultApiManagerLoginClosure performs the same mapping
 * on the same response type.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.User
import com.bravenix.pmkino3.models.api.UserResponse

import io.reactivex.functions.Function

internal object DefaultApiManagerGetUserClosure : Function<UserResponse, User> {
    override fun apply(response: UserResponse) = response.user
}
