/*
 * Sorts show times into date windows that start offset days after the date from
 * Time.localDateNow() and span period days; period 0 means the window has no end. isContained
 * rejects times before now, then checks the date against startDate and the end bound. Both bounds
 * are recomputed on every call.
 */
package com.bravenix.pmkino3.models

import com.bravenix.pmkino3.utils.Time

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime

enum class TimeRange(val offset: Int, private val period: Int, val showIfEmpty: Boolean = false) {
    TODAY(0, 1, true),
    TOMORROW(1, 1),
    THIS_WEEK(0, 7),
    NEXT_WEEK(7, 7),
    COMING_SOON(14, 0);

    fun isContained(zdt: ZonedDateTime): Boolean {
        val ldt = zdt.toLocalDateTime()
        if (ldt.isBefore(Time.localDateTimeNow())) return false
        val date = ldt.toLocalDate()
        val start = startDate
        val isWithinLeftBound = date.isEqual(start) || date.isAfter(start)
        // For example, NEXT_WEEK ends on day 7+7-1=13 at 23:59:59.
        val isWithinRightBound = !hasDefinedEnd() || ldt.isBefore(endDate.atTime(END_OF_DAY_TIME))
        return isWithinLeftBound && isWithinRightBound
    }

    private val startDate get() = Time.localDateNow().plusDays(offset.toLong())

    private val endDate
        get() = if (hasDefinedEnd()) Time.localDateNow().plusDays((offset + period - 1).toLong())
        else LocalDate.MAX

    private fun hasDefinedEnd() = period > 0

    companion object {
        private val END_OF_DAY_TIME = LocalTime.of(23, 59, 59)
    }
}
