package com.bravenix.pmkino3.views.stats.sales;

import com.bravenix.pmkino3.models.mvp.Presenter;

import org.threeten.bp.LocalDate;

public interface SalesStatsMvp$Presenter extends Presenter<SalesStatsMvp$View> {
	void getStatisticsInRange(LocalDate fromDate, LocalDate toDate);
	void updateFromDateInRange(LocalDate newDate);
	void updateToDateInRange(LocalDate newDate);
}
