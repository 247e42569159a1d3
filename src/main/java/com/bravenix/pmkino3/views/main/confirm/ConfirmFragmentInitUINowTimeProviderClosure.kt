/*
 * Gives SimpleTimerAdapter its current moment as a ZonedDateTime, taken from the app's Time
 * helper.
 */
package com.bravenix.pmkino3.views.main.confirm

import com.bravenix.pmkino3.utils.Time
import com.bravenix.ui.model.SimpleTimerAdapter
import org.threeten.bp.ZonedDateTime

internal object ConfirmFragmentInitUINowTimeProviderClosure : SimpleTimerAdapter.NowTimeProvider {
    override fun getNow(): ZonedDateTime {
        return Time.zonedDateTimeNow()
    }
}
