/*
 * Contract between the extensive stats screen and its presenter: the view sends the whole range or
 * single-end edits and gets back the adjusted range with its stats URL, or a moduleNotActivated
 * notice.
 */
package com.bravenix.pmkino3.views.stats.extensive

import com.bravenix.pmkino3.models.mvp.ModuleView
import com.bravenix.pmkino3.models.mvp.MvpView
import org.threeten.bp.LocalDate

interface ExtensiveStatsMvp {
	
	interface View : MvpView, ModuleView {
		fun onRangeUpdated(fromDate: LocalDate, toDate: LocalDate, url: String)
	}
	
	interface Presenter : com.bravenix.pmkino3.models.mvp.Presenter<View> {
		fun getStatisticsInRange(fromDate: LocalDate, toDate: LocalDate)
		fun updateFromDateInRange(fromDate: LocalDate)
		fun updateToDateInRange(toDate: LocalDate)
	}
	
}
