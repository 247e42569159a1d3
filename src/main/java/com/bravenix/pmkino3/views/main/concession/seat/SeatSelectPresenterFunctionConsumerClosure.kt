/*
 * Adapts a Kotlin function on a nullable value into an RxJava Consumer that passes each accepted
 * item straight to that function.
 */
package com.bravenix.pmkino3.views.main.concession.seat

import io.reactivex.functions.Consumer

internal class SeatSelectPresenterFunctionConsumerClosure constructor(private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any?) {
        function(t)
    }
}
