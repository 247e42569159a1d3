package com.bravenix.pmkino3.views.stats;

import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.views.base.MvpFragment;

import org.threeten.bp.LocalDate;

/**
 * base of the pages of {@link StatisticsActivity}: lets the user pick the date(s) of the statistics
 */
public abstract class StatisticsFragment<V extends MvpView, P extends Presenter<V>> extends MvpFragment<V, P> {

	private static final String TAG_DATE_DIALOG = "stats_date_dialog";

	protected void showDateDialog(LocalDate date, Action1<LocalDate> onDateSet) {
		// The dialog goes in the child fragment manager, so it belongs to this page; the fixed tag
		// names it there.
		Dialogs.datePicker(getContext(), date, onDateSet).show(getChildFragmentManager(), TAG_DATE_DIALOG);
	}
}
