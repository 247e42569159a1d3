/*
 * Maps a Success response to its isSuccess flag, so an RxJava chain emits a plain Boolean.
 */
package com.bravenix.pmkino3.controllers.network.api

import com.bravenix.pmkino3.models.api.Success

import io.reactivex.functions.Function

internal object DefaultApiManagerSendUserVerifyClosure : Function<Success, Boolean> {
  override fun apply(t: Success): Boolean {
    return t.isSuccess
  }
}
