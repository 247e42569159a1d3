package com.bravenix.pmkino3.views.stats.sales;

import org.threeten.bp.LocalDate;
import com.bravenix.pmkino3.models.mvp.MvpView;

/**
 * Sales page: the presenter works on a range from one date to another, and the view shows the
 * range, the sales for it, or an error.
 */
public interface SalesStatsMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {
		void getStatisticsInRange(LocalDate fromDate, LocalDate toDate);
		void updateFromDateInRange(LocalDate newDate);
		void updateToDateInRange(LocalDate newDate);
	}

	interface View extends MvpView {
		void onRangeUpdated(LocalDate fromDate, LocalDate toDate);

		/**
		 * Clear updated statistics (previous statistics got invalidated).
		 */
		void onClearSales();

		/**
		 * Show updated statistics
		 */
		void onSalesObtained(StatisticsModel model);

		/**
		 * Post error message to the user.
		 */
		void onSalesError(Throwable t);
	}
}
