/*
 * Holds the current statistics date range, turns it into a stats URL and pushes both to the view.
 * getStatisticsInRange sets the whole range. The single-end updates move the other end when needed
 * so that from never passes to. Every change ends in updateRange, which reads the cinema's
 * onlineBookingUrl and calls onRangeUpdated. Both ends are saved and restored as epoch-day longs
 * under "from" and "to".
 */
package com.bravenix.pmkino3.views.stats.extensive

import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.models.mvp.AppPresenter
import com.bravenix.pmkino3.models.mvp.SavedState
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

class ExtensiveStatsPresenter : AppPresenter<ExtensiveStatsMvp.View>(), ExtensiveStatsMvp.Presenter {
	
	@Inject lateinit var cinemaInfoProvider: CinemaInfoProvider
	
	private var currentFrom: LocalDate? = null
	private var currentTo: LocalDate? = null
	private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
	
	override fun onCreateComponent(component: AppComponent) {
		super.onCreateComponent(component)
		
		component.inject(this)
	}
	
	override fun onCreate(savedState: SavedState?) {
		super.onCreate(savedState)
		
		if (savedState != null) {
			val fromEpoch = savedState.getLong("from", 0L)
			val toEpoch = savedState.getLong("to", 0L)
			// Only positive values are restored, so the missing-key default of 0 and any
			// non-positive day leave the field null.
			if (fromEpoch > 0L) {
				currentFrom = LocalDate.ofEpochDay(fromEpoch)
			}
			if (toEpoch > 0L) {
				currentTo = LocalDate.ofEpochDay(toEpoch)
			}
		}
	}
	
	override fun onSave(savedState: SavedState) {
		super.onSave(savedState)
		if (currentFrom != null) {
			savedState.putLong("from", currentFrom!!.toEpochDay())
		}
		if (currentTo != null) {
			savedState.putLong("to", currentTo!!.toEpochDay())
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
	}
	
	override fun getStatisticsInRange(fromDate: LocalDate, toDate: LocalDate) {
		currentFrom = fromDate
		currentTo = toDate
		updateRange()
		
		// The range reaches the view before this check, so a disabled module still gets
		// onRangeUpdated, followed by moduleNotActivated.
		val isEnabled = cinemaInfoProvider.cinema.get().modules.extensiveStats
		if (!isEnabled) {
			view?.moduleNotActivated()
		}
	}

	override fun updateFromDateInRange(fromDate: LocalDate) {
		// If from moves past to, to follows: with to at epoch day 10 and from set to 12, the range
		// becomes 12 to 12. With no current to, nothing is clamped.
		currentTo?.let {
			if (fromDate.isAfter(currentTo)) {
				currentTo = fromDate
			}
		}
		currentFrom = fromDate
		updateRange()
	}

	override fun updateToDateInRange(toDate: LocalDate) {
		// Mirror rule: a to earlier than from pulls from back to the same day.
		currentFrom?.let {
			if (toDate.isBefore(currentFrom)) {
				currentFrom = toDate
			}
		}
		currentTo = toDate
		updateRange()
	}
	
	private fun updateRange() {
		assert(null != currentFrom)
		assert(null != currentTo)
		val url = cinemaInfoProvider.cinema.get().onlineBookingUrl
		val params = arrayOf(url, dateFormat.format(currentFrom!!), dateFormat.format(currentTo!!))
		
		// The base URL is used as is with no separator added, and both ends use yyyy-MM-dd, giving
		// the base followed by stats?from=…&to=….
		val bookingsUrl = String.format("%sstats?from=%s&to=%s", *params)
		view.onRangeUpdated(currentFrom!!, currentTo!!, bookingsUrl)
	}
	
	companion object {
	}
}
