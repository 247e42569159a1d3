package com.bravenix.pmkino3.views.stats.sales;

import com.bravenix.pmkino3.models.mvp.MvpView;

import org.threeten.bp.LocalDate;

public interface SalesStatsMvp$View extends MvpView {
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
