package com.bravenix.pmkino3.views.stats.tickets;

import com.bravenix.pmkino3.models.AttendanceStats;
import com.bravenix.pmkino3.models.mvp.MvpView;

import java.util.List;

import org.threeten.bp.LocalDate;

public interface TicketStatsMvp {
	interface View extends MvpView {
		void onDateUpdated(LocalDate date);

		/**
		 * sortMethod uses the codes 0 to 3 listed at getStatistics.
		 */
		void onSortMethodUpdated(int sortMethod);

		/**
		 * TicketStatsPresenter hands these over already sorted by the chosen method.
		 */
		void onTicketsUpdated(List<AttendanceStats.Item> data);

		void onTicketsError(Throwable error);
	}

	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {
		/**
		 * attendance of the performances on the given date, sorted by popularity (0), time (1), movie title (2)
		 * or theatre (3)
		 */
		void getStatistics(LocalDate date, int sortMethod);
	}
}
