/*
 * Holds the date range for the sales view, keeps its start no later than its end, and loads the
 * matching statistics. Every range change goes through updateRange, which pushes the range to the
 * view, clears old figures, cancels any request still running and starts a new one. The result
 * reaches the view as a StatisticsModel or as an error. The range is also written to and read back
 * from the presenter's saved state as epoch days.
 */
package com.bravenix.pmkino3.views.stats.sales;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.models.mvp.SavedState;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class SalesStatsPresenter extends AppPresenter<SalesStatsMvp.View> implements SalesStatsMvp.Presenter {

	@Inject ApiManager api;

	/**
	 * Starts as an empty disposable so that dispose in updateRange and onDestroy needs no null
	 * check.
	 */
	private Disposable statsSubscription = Disposables.empty();
	private LocalDate currentFrom, currentTo;

	@Override
	protected void onCreateComponent(AppComponent component) {
		super.onCreateComponent(component);
		component.inject(this);
	}

	@Override
	public void onCreate(SavedState state) {
		super.onCreate(state);

		if (state != null) {
			// A value of zero counts as missing, so epoch day 0 itself is never restored, and days
			// before it are negative and are skipped too.
			long dateFrom = state.getLong("from", 0);
			long dateTo = state.getLong("to", 0);

			if (dateFrom > 0) {
				currentFrom = LocalDate.ofEpochDay(dateFrom);
			}

			if (dateTo > 0) {
				currentTo = LocalDate.ofEpochDay(dateTo);
			}
		}
	}

	@Override
	public void onSave(SavedState state) {
		super.onSave(state);

		if (currentFrom != null) {
			state.putLong("from", currentFrom.toEpochDay());
		}

		if (currentTo != null) {
			state.putLong("to", currentTo.toEpochDay());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		statsSubscription.dispose();
	}

	@Override
	public void getStatisticsInRange(LocalDate from, LocalDate to) {
		currentFrom = from;
		currentTo = to;

		updateRange();
	}

	@Override
	public void updateFromDateInRange(LocalDate newDate) {
		// Keeps from no later than to: with 5th to 10th, a new start of 12th gives 12th to 12th.
		if (currentTo != null && newDate.isAfter(currentTo)) {
			// farther than end-date ==> also propagate to end-date
			currentTo = newDate;
		}

		currentFrom = newDate;

		updateRange();
	}

	@Override
	public void updateToDateInRange(LocalDate newDate) {
		if (currentFrom != null && newDate.isBefore(currentFrom)) {
			// before start-date ==> also propagate to start-date
			currentFrom = newDate;
		}

		currentTo = newDate;

		updateRange();
	}

	private void updateRange() {
		getView().onRangeUpdated(currentFrom, currentTo);
		getView().onClearSales();

		// Cancels the earlier request so that a slower, older response cannot overwrite the
		// figures for the new range.
		statsSubscription.dispose();

		// The subscription is kept so that the next range change or onDestroy can cancel it.
		statsSubscription = api
				.getSalesStatsInRange(currentFrom, currentTo)
				.compose(asyncSingle())
				.compose(handleLoadingSingle())
				.toMaybe()
				.compose(ifViewAttached())
				.subscribe(stats -> {
					getView().onSalesObtained(new StatisticsModel(stats));
				}, e -> getView().onSalesError(e));
	}

}
