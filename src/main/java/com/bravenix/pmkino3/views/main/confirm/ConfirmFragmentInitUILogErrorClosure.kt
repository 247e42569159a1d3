/*
 * An error consumer that only logs the throwable through Timber and swallows it.
 */
package com.bravenix.pmkino3.views.main.confirm

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ConfirmFragmentInitUILogErrorClosure : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
