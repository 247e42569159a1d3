/*
 * Loads the attendance of one date from the API, sorts it by the chosen method and hands the list
 * to the view, keeping one subscription so only the latest request reports back. getStatistics
 * first echoes the date and sort method to the view, then disposes any running load before
 * starting a new one; onDestroy disposes the last one.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.AttendanceStats;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Comparator;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;

public class TicketStatsPresenter extends AppPresenter<TicketStatsMvp.View> implements TicketStatsMvp.Presenter {

	@Inject ApiManager api;

	/**
	 * Starts as an already-disposed placeholder so the first dispose calls need no null check.
	 */
	private Disposable statsSubscription = Disposables.empty();

	@Override
	protected void onCreateComponent(AppComponent component) {
		super.onCreateComponent(component);
		component.inject(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		statsSubscription.dispose();
	}

	@Override
	public void getStatistics(LocalDate date, int sortMethod) {
		getView().onDateUpdated(date);
		getView().onSortMethodUpdated(sortMethod);

		// Dropping the previous load keeps a slow earlier date from overwriting a newer result.
		statsSubscription.dispose();

		statsSubscription = api
				.getAttendanceOnDate(date)
				.map(stats -> Stream.of(stats.getPerformances()).sorted(sortOrder(sortMethod)).toList())
				.compose(asyncSingle())
				.compose(handleLoadingSingle())
				.toMaybe()
				.compose(ifViewAttached())
				.subscribe(items -> getView().onTicketsUpdated(items), e -> getView().onTicketsError(e));
	}

	/**
	 * Every order breaks ties by time, e.g. sort 0 puts 120 tickets before 80, and two items with
	 * 80 go earliest first; any unknown value sorts like 0.
	 */
	private static Comparator<AttendanceStats.Item> sortOrder(int sortMethod) {
		final Comparator<AttendanceStats.Item> byTime = (a, b) -> a.getTime().compareTo(b.getTime());
		switch (sortMethod) {
			case 1:
				return byTime;
			case 2:
				return (a, b) -> {
					int c = a.getMovieName().compareToIgnoreCase(b.getMovieName());
					return c != 0 ? c : byTime.compare(a, b);
				};
			case 3:
				return (a, b) -> {
					int c = a.getTheatreName().compareToIgnoreCase(b.getTheatreName());
					return c != 0 ? c : byTime.compare(a, b);
				};
			case 0:
			default:
				return (a, b) -> {
					int c = Integer.compare(b.totalCount(), a.totalCount());
					return c != 0 ? c : byTime.compare(a, b);
				};
		}
	}
}
